package app.home.list;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.page.info.CardInfo;

/**
 * Abstract home fragment base that also implements CardInfo; onCreate adds nothing beyond the
 * superclass.
 */
public abstract class BaseHomeFragment extends Fragment implements CardInfo {

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }
}
