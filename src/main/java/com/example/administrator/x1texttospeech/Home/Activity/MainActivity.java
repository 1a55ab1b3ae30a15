/*
 * Entry screen. onCreate stores the manifest channel code in Constants. Each onStart fetches the
 * about-us data, shows the company name, and starts the one-shot splashThread. After three seconds
 * that thread calls MainPermissions on the UI thread. checkFirstRun needs the storage permissions
 * and loads stored Speaker records: none means a first run, so a marker record is saved and the
 * guide opens. Otherwise the ad lookup picks between the ad screen and sign-in, and this activity
 * finishes either way.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Constants;
import com.example.administrator.x1texttospeech.Dao.entity.Speaker;
import com.example.administrator.x1texttospeech.Dao.repository.SpeakerRepository;
import com.example.administrator.x1texttospeech.Home.presenter.AboutUsPresenter;
import com.example.administrator.x1texttospeech.Home.presenter.AdPresenter;
import com.example.administrator.x1texttospeech.R;

import permissions.dispatcher.RuntimePermissions;

import java.util.List;

@RuntimePermissions
public class MainActivity extends BaseActivity {

    @BindView(R.id.gsText)
    TextView gsText;

    private AboutUsPresenter presenter;
    private AdPresenter adPresenter;



    @Override
    public int intiLayout() {
        return R.layout.home_activity_main;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored value can be null (no activity, or the key is absent from the meta-data) or
        // "" (no meta-data, or the package lookup failed).
        Constants.getConstants().setChannelCode(MainActivity.getChannelCode(this));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Both presenters are created again on every onStart and share the activity's
        // mCompositeSubscriptions.
        presenter = new AboutUsPresenter(this,mCompositeSubscriptions);
        adPresenter = new AdPresenter(this,mCompositeSubscriptions);
        presenter.getAboutUs(new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                String gsStr = Constants.getConstants().getmAppDataBean().getCompanyName();
                if(gsStr!=null) {
                    gsText.setText(gsStr);
                }
                // The splash countdown begins only after the about-us data arrives, and only the
                // first time: a later onStart fetches it again. The company name is shown only when
                // it is present.
                if (splashThread.getState() == Thread.State.NEW) {
                    splashThread.start();
                }
            }
        });
    }

    @permissions.dispatcher.NeedsPermission(value = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void checkFirstRun() {

        // loadAll runs on the io scheduler, and onNext is delivered on the main thread, so
        // onSpeakersLoaded can start activities directly.
        mCompositeSubscriptions.add(new SpeakerRepository()
                .loadAll()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<List<Speaker>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Speaker> speakers) {
                        onSpeakersLoaded(speakers);
                    }
                }));
    }

    private void onSpeakersLoaded(List<Speaker> speaker) {
        // no stored record means this is the first run: show the guide
        if (speaker.size() == 0) {
            openGuide();
        }
        else {
            // A null result opens SignInActivity and any other result opens AdvertisementActivity;
            // finish() runs on both paths, so this screen leaves the back stack.
            adPresenter.loadAd(new BasePresenter.Callback() {
                @Override
                public void getData(Object data) {
                    if(data == null) {
                        startActivity(new Intent(MainActivity.this, SignInActivity.class));
                    }else{
                        AdvertisementActivity.start(MainActivity.this);
                    }
                    finish();
                }
            });
        }
    }

    private void openGuide() {
        // store a record so later starts are not treated as the first run
        Speaker speaker = new Speaker();
        // The name is only a marker: any saved record makes loadAll non-empty, so the next start
        // skips the guide.
        speaker.setName("ok");
        new SpeakerRepository().save(speaker, new SpeakerRepository.SaveCallback() {

            @Override
            public void onDone() {
                GuideActivity.start(MainActivity.this);
                finish();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to MainPermissions along with the request code.
        MainPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Example: with no <meta-data> in the manifest, metaData is null and the method returns "".
     * With meta-data present but no UMENG_CHANNEL key, getString returns null.
     */
    public static String getChannelCode(Activity activity) {
        if (activity == null) {
            return null;
        }
        String channelCode = "";
        try {
            PackageManager pm = activity.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    return appInfo.metaData.getString("UMENG_CHANNEL");
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelCode;
    }

    /**
     * A Thread can be started only once, which is why onStart checks for State.NEW. The wait runs
     * off the UI thread, and the permission check is posted back to it through runOnUiThread.
     */
    Thread splashThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                // An interrupt only ends the wait early; the permission check still runs
                // afterwards.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainPermissions.checkPermissions(MainActivity.this);
                }
            });
        }
    });
}
