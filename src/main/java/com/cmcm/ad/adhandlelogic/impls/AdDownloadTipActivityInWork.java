package com.cmcm.ad.adhandlelogic.impls;

/** The download tip shown from the worker process (AdDialogActivity.startDownloadTipInWork). */
public class AdDownloadTipActivityInWork extends AdDialogActivity {
}
