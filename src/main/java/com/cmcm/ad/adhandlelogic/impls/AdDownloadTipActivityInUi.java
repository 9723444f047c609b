package com.cmcm.ad.adhandlelogic.impls;

/** The download tip shown from the app's screens (AdDialogActivity.startDownloadTipInUi). */
public class AdDownloadTipActivityInUi extends AdDialogActivity {
}
