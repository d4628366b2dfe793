/*
 * Classifies the outcome of a runtime permission request, per permission, as granted, temporarily
 * denied (denied while the system still offers a rationale) or permanently denied (denied with no
 * rationale). It reports the outcome through one of three abstract callback types. Each check
 * method reads the live state from the activity, calls the callback's result methods, then writes
 * a permanent-deny flag to PreferenceUtil keyed by each permission name, and ends with onAfter.
 * The flags are written only after the callbacks, so isDenyPermanent during a check sees the state
 * saved by the previous check. That lets a fresh permanent denial be told apart from an old one.
 */
package com.youdao.wisdom.common.permissonext;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.youdao.apisupport.IPermissions;
import com.youdao.baseapp.AppContext;
import com.youdao.tools.PreferenceUtil;
import com.youdao.tools.StringUtils;
import com.youdao.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求结果的处理工具
 */
public class PermissionUtilCompat {

    /**
     * Gives empty bodies for the IPermissions callback methods so subclasses override only what
     * they use. onAfter is the extra hook that each check method calls last.
     */
    public static abstract class AbsOnPermissionGrantedResultCallback<T> implements
            IPermissions.OnPermissionGrantedResultCallback<T> {

        @Override
        public void onGranted(T t, int requestCode) {
            //permissions授予全部权限
        }

        @Override
        public void onDenyTemp(T t, int requestCode) {
            //权限被拒绝, 未勾选不再提醒
        }

        @Override
        public void onDenyPermanent(T t, int requestCode) {
            //权限被拒绝, 勾选不再提醒
        }

        public void onAfter() {

        }
    }

    /**
     * 含有必须要权限的请求结果回调,
     *
     * @param <T> Activity or Fragment
     */
    public static abstract class OnMustPermissionGrantedResultCallbackExt<T>
            extends AbsOnPermissionGrantedResultCallback<T> {
        /**
         * permissions授予全部权限(必须权限)
         */
        public abstract void onGranted();

        /**
         * 权限被拒绝, 未勾选不再提醒, 指的是必须权限
         */
        public abstract void onDenyTemp();

        /**
         * 权限被拒绝, 勾选不再提醒, 指的是必须权限
         *
         * @param denyPermanentpermission 被永久拒绝的权限
         */
        public abstract void onDenyPermanent(List<String> denyPermanentpermission, boolean hasBaseNeedPermission);
    }


    /**
     * 不含有必须要权限的请求结果回调
     *
     * @param <T> Activity or Fragment
     */
    public static abstract class OnNoMustPermissionGrantedResultCallbackExt<T>
            extends AbsOnPermissionGrantedResultCallback<T> {

        /**
         * Package-private and abstract, so concrete subclasses can only be declared in this
         * package.
         */
        abstract void onRequestPermissionsResult(List<String> gratedPermission,
                                                 List<String> denyTempPermission, List<String> denyPermanentPermission);

    }


    /**
     * 含有必须要和非必须要权限的请求结果回调
     *
     * @param <T> Activity or Fragment
     */
    public static abstract class OnAllPermissionGrantedResultCallbackExt<T>
            extends OnMustPermissionGrantedResultCallbackExt<T> {
        /**
         * Read directly by checkAllRequestPermissionsResult. At least one list must be set before
         * the result arrives; if both are null, that method returns without any callback.
         */
        List<String> mustPermission;
        List<String> noMustPermission;

        public void setMustPermission(List<String> mustPermission) {
            this.mustPermission = mustPermission;
        }

        public void setNoMustPermission(List<String> noMustPermission) {
            this.noMustPermission = noMustPermission;
        }
    }

    /**
     * 含有必须要权限的请求结果回调, 只回调必须要的权限
     */
    public static void checkMustRequestPermissionsResult(FragmentActivity activity,
                                                         String[] permission, OnMustPermissionGrantedResultCallbackExt cb) {
        // A missing argument or an empty array returns before any callback, so onAfter is not
        // called either.
        if (activity == null
                || permission == null
                || permission.length == 0
                || cb == null) {
            return;
        }

        boolean isGranted = true;
        boolean hasBaseNeedPermission = false;
        //收集被永久拒绝的权限
        List<String> denyPermanentPermission = new ArrayList<>();
        String denyPermanentpermission;
        for (int i = 0, size = permission.length; i < size; i++) {
            if (ActivityCompat.checkSelfPermission(activity, permission[i]) == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission[i])) {
                //勾选了"不再提醒"，并拒绝权限
                denyPermanentpermission = permission[i];
                isGranted = false;
                denyPermanentPermission.add(denyPermanentpermission);
                // The flag starts false, becomes true at the first permanently denied permission
                // whose saved flag is false, and then stays true. Example: A saved as permanent, B
                // not, both denied now: after A it is !(true && true) = false, after B !(false &&
                // true) = true. The saved flags are read here, before the update loop below
                // rewrites them.
                hasBaseNeedPermission = !(isDenyPermanent(denyPermanentpermission) && !hasBaseNeedPermission);
            }
        }

        //判断是否有被永久拒绝的权限，如果有，回调
        if (denyPermanentPermission.size() > 0) {
            // Permanent denials take precedence: onDenyTemp and onGranted are then both skipped.
            cb.onDenyPermanent(denyPermanentPermission, hasBaseNeedPermission);
            isGranted = false;
        }

        //判断是否有临时拒绝的权限
        if (isGranted) {
            //由于是对所有权限进行检测，所以这里再做一次
            for (int i = 0, size = permission.length; i < size; i++) {
                // Reached only when nothing was permanently denied. The break makes onDenyTemp
                // fire at most once.
                if (ActivityCompat.checkSelfPermission(activity, permission[i]) == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission[i])) {
                    //如果有权限被拒绝，并且没有勾选"不再提醒"
                    cb.onDenyTemp();
                    isGranted = false;
                    break;
                }
            }
        }

        // onGranted fires only when no permission is denied in either form.
        if (isGranted) {
            //如果所有的权限都授权
            cb.onGranted();
        }

        //最后要更新全部权限的状态
        for (String permissionItem : permission) {
            // Saves true for a permanent denial and false otherwise, for every permission
            // including granted ones; isDenyPermanent reads these values on the next check.
            if (ActivityCompat.checkSelfPermission(activity, permissionItem) == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionItem)) {
                //勾选了"不再提醒"，并拒绝权限
                updatePermissionStatus(permissionItem, true);
            } else {
                updatePermissionStatus(permissionItem, false);
            }
        }

        // Called on every path past the argument check.
        cb.onAfter();
    }

    /**
     * 综合
     */
    public static void checkAllRequestPermissionsResult(FragmentActivity activity,
                                                        OnAllPermissionGrantedResultCallbackExt cb) {
        if (activity == null
                || cb == null
                || (cb.noMustPermission == null && cb.mustPermission == null)) {
            return;
        }

        boolean isGranted = true;
        boolean hasBaseNeedPermission = false;

        // Must entries come first. A permission present in both lists is visited twice.
        List<String> allPermission = new ArrayList<>();
        if (cb.mustPermission != null) {
            allPermission.addAll(cb.mustPermission);
        }

        if (cb.noMustPermission != null) {
            allPermission.addAll(cb.noMustPermission);
        }

        //收集必要的被永久拒绝的权限
        List<String> denyPermanentMustPermission = new ArrayList<>();

        for (String permission : allPermission) {
            if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                //勾选了"不再提醒"，并拒绝权限
                if (cb.mustPermission != null && cb.mustPermission.contains(permission)) {
                    denyPermanentMustPermission.add(permission);
                }

                // Unlike the reported list, this flag also counts non-must permissions, so a fresh
                // permanent denial of an optional permission can make it true. It only reaches the
                // callback when some must permission is permanently denied.
                hasBaseNeedPermission = !(isDenyPermanent(permission) && !hasBaseNeedPermission);
            }
        }

        //判断是否有被永久拒绝的权限，如果有，回调
        if (denyPermanentMustPermission.size() > 0) {
            cb.onDenyPermanent(denyPermanentMustPermission, hasBaseNeedPermission);
            isGranted = false;
        }

        //判断是否有临时拒绝的权限
        if (isGranted) {
            //由于是对所有权限进行检测，所以这里再做一次
            for (String permission : allPermission) {
                // A temporarily denied optional permission neither blocks onGranted nor triggers
                // onDenyTemp; only a must permission does.
                if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    //如果有权限被拒绝，并且没有勾选"不再提醒"
                    if (cb.mustPermission != null && cb.mustPermission.contains(permission)) {
                        //如果是必填项
                        isGranted = false;
                        cb.onDenyTemp();
                        break;
                    }

                }
            }
        }

        // Here onGranted means every must permission is usable; optional ones may still be denied.
        if (isGranted) {
            //必须要的权限都已授权
            cb.onGranted();
        }

        //最后要更新全部权限的状态
        for (String permission : allPermission) {
            if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                //勾选了"不再提醒"，并拒绝权限
                updatePermissionStatus(permission, true);
            } else {
                updatePermissionStatus(permission, false);
            }
        }

        cb.onAfter();
    }


    /**
     * 不含有必须要权限的请求结果回调，按授权、临时拒绝、永久拒绝分类回调
     */
    public static void checkNoMustRequestPermissionsResult(FragmentActivity activity,
                                                           String[] permission, OnNoMustPermissionGrantedResultCallbackExt cb) {
        if (activity == null
                || permission == null
                || permission.length == 0
                || cb == null) {
            return;
        }

        //已经授权的权限
        ArrayList<String> gratedPermissonList = new ArrayList<>();
        //临时被拒绝的权限
        ArrayList<String> denyTempPermissionList = new ArrayList<>();
        //被永久拒绝的权限
        ArrayList<String> denyPermanentPermissionList = new ArrayList<>();

        // Each permission lands in exactly one list. Example: camera granted, audio denied with a
        // rationale, location denied without one gives ([camera], [audio], [location]).
        for (String permissionItem : permission) {
            if (ActivityCompat.checkSelfPermission(activity, permissionItem) == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionItem)) {
                //勾选了"不再提醒"，并拒绝权限
                denyPermanentPermissionList.add(permissionItem);
            } else if (ActivityCompat.checkSelfPermission(activity, permissionItem) == PackageManager.PERMISSION_DENIED
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionItem)) {
                //拒绝权限但未勾选"不再提醒"，视为临时被拒绝的权限
                denyTempPermissionList.add(permissionItem);
            } else {
                //获得授权的权限
                gratedPermissonList.add(permissionItem);
            }

            //最后要更新全部权限的状态
            if (ActivityCompat.checkSelfPermission(activity, permissionItem) == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionItem)) {
                //勾选了"不再提醒"，并拒绝权限
                updatePermissionStatus(permissionItem, true);
            } else {
                updatePermissionStatus(permissionItem, false);
            }
        }

        // All three lists arrive in one call, even when some are empty, and onAfter follows.
        cb.onRequestPermissionsResult(gratedPermissonList, denyTempPermissionList, denyPermanentPermissionList);

        cb.onAfter();
    }

    /**
     * Null or empty names are skipped, so nothing is written for them.
     */
    private static void updatePermissionStatus(String permission, boolean denyPermanent) {
        if (!StringUtils.isEmpty(permission)) {
            PreferenceUtil.putBoolean(permission, denyPermanent);
        }
    }

    /**
     * Returns false for an empty name or for a permission whose flag was never saved.
     */
    private static boolean isDenyPermanent(String permission) {
        if (!StringUtils.isEmpty(permission)) {
            return PreferenceUtil.getBoolean(permission, false);
        }
        return false;
    }

    /**
     * Returns the tip message alone for a null list. Otherwise it joins a display name for each
     * known permission, separated by 、, and formats the joined names into the template.
     */
    public static String buildDenyPermanentPermissionMessageText(List<String> denyPermanentpermission) {

        String templateMessage = AppContext.application().getResources().
                getString(R.string.app_permission_setting_dialog_template_message);
        String tipMessage = AppContext.application().getResources().
                getString(R.string.tip_need_permission);

        if (denyPermanentpermission == null) {
            return tipMessage;
        }

        // Built up by string concatenation. Both storage permissions share one name, and the order
        // follows these checks rather than the list.
        CharSequence permissionTypeName = new StringBuilder();
        if (denyPermanentpermission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                || denyPermanentpermission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionTypeName = permissionTypeName + "存储、";
        }
        if (denyPermanentpermission.contains(Manifest.permission.RECORD_AUDIO)) {
            permissionTypeName = permissionTypeName + "录音、";
        }
        if (denyPermanentpermission.contains(Manifest.permission.INTERNET)) {
            permissionTypeName = permissionTypeName + "联网、";
        }
        if (denyPermanentpermission.contains(Manifest.permission.CAMERA)) {
            permissionTypeName = permissionTypeName + "相机、";
        }
        if (denyPermanentpermission.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissionTypeName = permissionTypeName + "获取位置、";
        }
        if (denyPermanentpermission.contains(Manifest.permission.READ_PHONE_STATE)) {
            permissionTypeName = permissionTypeName + "获取设备信息、";
        }

        StringBuilder builder = new StringBuilder(permissionTypeName);
        int lastIndex = builder.lastIndexOf("、");
        // Strips the trailing separator. When no known permission matched, the text is empty,
        // lastIndexOf gives -1, and the tip message goes into the template instead. Example:
        // [CAMERA, RECORD_AUDIO] builds 录音、相机、 and then 录音、相机.
        if (lastIndex > 0 && lastIndex == builder.length() - 1) {
            builder.delete(builder.length() - 1, builder.length());
        } else {
            builder = new StringBuilder(tipMessage);
        }

        return String.format(templateMessage, builder);
    }
}
