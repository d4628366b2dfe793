/*
 * Shows a swipeable set of image URLs passed in the Intent and saves the page being shown to a
 * photos folder under DCIM. onCreate sets up the toolbar. onInit then reads the "currentUrl" and
 * "urls" extras and builds a ViewPager whose adapter makes one zoomable view per URL, loaded by
 * Glide. The pager opens at the current URL and keeps a "position/count" title. After a storage
 * permission check, the save menu item runs saveImg on a worker thread. saveImg fetches the
 * image's Glide cache file, copies it into the save folder, shows a toast and asks the media
 * scanner to index the copy.
 */
package com.youdao.luna.basewebapp.ydk.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.youdao.dict.ydphotoview.YDPhotoView;
import com.youdao.luna.basewebapp.R;
import com.youdao.support.permission.PermissionHelper;
import com.youdao.support.permission.PermissionRequestListener;
import com.youdao.tools.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * 图片查看器
 */
public class ImagePagerActivity extends AppCompatActivity {

    private static final String TAG = "ImagePagerActivity";
    private static final String IMAGE_SAVE_PATH = "youdao/photos";
    private static final String IMAGE_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/imagesCache/";

    private String mFrom = "";

    private ViewPager mViewPager;
    private String mCurrentUrl;
    private ArrayList<String> mUrlList;
    private File mDirDcim;

    /**
     * Keeps the title as the one-based position over the count; for example, page index 1 of 3
     * URLs gives "2/3".
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            setActionBarTitle((i + 1) + "/" + mUrlList.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_web_app_activity_image_detail_pager);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        onInit();
    }

    /**
     * readArgs must run first, because setupView uses the URL list it fills.
     */
    protected void onInit() {
        readArgs();
        setupView();
        mDirDcim = getImageSavePath();
    }

    /**
     * The public DCIM directory plus youdao/photos, created when absent.
     */
    private File getImageSavePath() {
        File imgPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File dirDcim = new File(imgPath, IMAGE_SAVE_PATH);
        if (!dirDcim.exists()) {
            dirDcim.mkdirs();
        }
        return dirDcim;
    }

    private void setupView() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);

        ImageAdapter imageAdapter = new ImageAdapter(mUrlList);
        mViewPager.setAdapter(imageAdapter);

        int index = mUrlList.indexOf(mCurrentUrl);
        mViewPager.setCurrentItem(index);
        // Moving to item 0 while the pager already sits at 0 raises no page-selected callback, so
        // the title for the first page is set here by hand.
        if (index == 0) {
            mOnPageChangeListener.onPageSelected(0);
        }
    }

    /**
     * Finishes the activity when the current URL or the list is missing, or the list is empty.
     */
    private void readArgs() {
        mFrom = getIntent().getStringExtra("FROM");
        mCurrentUrl = getIntent().getStringExtra("currentUrl");
        mUrlList = getIntent().getStringArrayListExtra("urls");
        if (mCurrentUrl == null || mUrlList == null || mUrlList.size() < 1) {
            finish();
        }

    }

    private void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_web_app_activity_image_pager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Saves at once when storage permission is held. Otherwise it saves only after permission
        // is granted, and does nothing on denial.
        if (item.getItemId() == R.id.save) {
            if(PermissionHelper.hasStoragePermissions(this)){
            saveImg();
            } else {
                PermissionHelper.requestStoragePermission(this, new PermissionRequestListener() {
                    @Override
                    public void onAsked(Activity activity, int requestCode) {

                    }

                    @Override
                    public void onGranted(Activity activity, int requestCode) {
                        saveImg();
                    }

                    @Override
                    public void onDenied(Activity activity, int requestCode) {

                    }
                });
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private String getImageSaveFilePath(String path) {
        if (path.startsWith("file://")) {
            return path;
        }

        if (!new File(getImageSavePath() + "").exists()) {
            new File(getImageSavePath() + "").mkdirs();
        }
        return getImageSavePath() + File.separator + StringUtils.convertToMD5Format(path) + ".png";
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri so the media store indexes the
     * saved image.
     */
    public static void scanPhoto(Context ctx, File imgFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(imgFile);
        mediaScanIntent.setData(contentUri);
        ctx.sendBroadcast(mediaScanIntent);
    }

    /**
     * Fade animations replace the default exit transition; overridePendingTransition must come
     * after super.finish to take effect.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Glide.with(imageView) ties the request to the view's lifecycle.
     */
    private void loadImage(final YDPhotoView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, and dithering softens
     * banding from the smaller palette.
     */
    private BitmapFactory.Options options() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        return options;
    }

    /**
     * Each page is a new YDPhotoView that is added to the container and returned as its own key.
     * That is why isViewFromObject is an identity check and destroyItem removes that same view.
     */
    private class ImageAdapter extends PagerAdapter {

        private ArrayList<String> mUrls;
        private View mCurrentView;

        private ImageAdapter(ArrayList<String> urls) {
            mUrls = urls;
        }

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            YDPhotoView imageView = new YDPhotoView(container.getContext());
            String url = mUrls.get(position);

            loadImage(imageView, url);

            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The pager calls this with the page now shown, and getPrimaryItem returns that view.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            this.mCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return mCurrentView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Blocks until Glide has the image in its disk cache, then returns that file's path, or null
     * if interrupted or the load fails. Integer.MIN_VALUE for both sizes is Glide's original-size
     * value. Because it blocks, it runs off the main thread, as in saveImg.
     */
    private String getImagePath(String url) {
        FutureTarget<File> future = Glide.with(this).load(url)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        String path = null;
        try {
            path = future.get().getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Does nothing when the source file is absent. Otherwise it copies in 1444-byte chunks and
     * prints the running byte total after each read.
     */
    public void copyFile(String srcPath, String outPath) throws IOException {
        if (new File(srcPath).exists()) {
            InputStream is = new FileInputStream(srcPath);
            FileOutputStream fs = new FileOutputStream(outPath);
            byte[] buffer = new byte[1444];
            int byteSum = 0; //读取的字节数
            int byteRead;
            while ((byteRead = is.read(buffer)) != -1) {
                byteSum += byteRead; //字节数 文件大小
                System.out.println(byteSum);
                fs.write(buffer, 0, byteRead);
            }
            is.close();
            fs.close();
        }
    }

    /**
     * Both paths are taken for the page shown when the worker runs. Any exception, including the
     * one a null cache path raises in copyFile, leads to the failure toast.
     */
    private void saveImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = getImageSaveFilePath(mUrlList.get(mViewPager.getCurrentItem()));
                    String imgDir = getImagePath(mUrlList.get(mViewPager.getCurrentItem()));
                    /**
                     * 将Glide缓存的图片复制到自定义文件夹
                     */
                    copyFile(imgDir, path);
                    // Toasts must be shown on the UI thread, so both outcomes are posted with
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.base_web_app_save_image_to_dcim), Toast.LENGTH_SHORT).show();
                        }
                    });
                    scanPhoto(ImagePagerActivity.this, new File(path));
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.base_web_app_save_image_to_dcim_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
