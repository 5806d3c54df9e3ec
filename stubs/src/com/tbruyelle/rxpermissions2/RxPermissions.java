// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions library): runtime permission requests as an rxjava2 Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One result for all permissions: granted if every one is granted, rationale if any may still be asked. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        Permission now = combine(permissions);
        if (now.granted) return Observable.just(now);
        // The request starts at this call, not on subscription as in RxPermissions. The answer
        // comes through a PublishSubject, so a subscriber that arrives after it gets nothing.
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.asked = permissions;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(permissions, 42);
        return fragment.result;
    }

    private Permission combine(String[] permissions) {
        boolean granted = true, rationale = false;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        return new Permission(granted, rationale);
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        final PublishSubject<Permission> result = PublishSubject.create();
        RxPermissions owner;
        String[] asked;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(owner.combine(asked));
            result.onComplete();
        }
    }
}
