/*
 * Stand-in for the fragmentnav library (ray.easydev.fragmentnav), which no registry serves: a
 * Fragment that can close its own page.
 */
package ray.easydev.fragmentnav;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FnFragment extends Fragment {

    /**
     * Pops this page when it sits on the back stack, otherwise closes the hosting activity.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }
}
