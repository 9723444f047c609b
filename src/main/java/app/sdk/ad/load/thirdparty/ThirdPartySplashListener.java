package app.sdk.ad.load.thirdparty;

/** What a third-party (GDT) splash ad reports: no ad, shown (present, exposure), ticks, clicked, dismissed. */
public interface ThirdPartySplashListener {
    void onNoAD(int errorCode, String msg);

    void onADClicked();

    void onADDismissed();

    void onADExposure();

    void onADPresent();

    void onADTick(long millisUntilFinished);
}
