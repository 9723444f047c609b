/*
 * Parcelable creator that rebuilds CleanNoticationBean objects through the bean's Parcel
 * constructor and allocates typed arrays of it.
 */
package app.clean.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.special.clean.bean.CleanNoticationBean;

public final class CleanNotificationBeanCreator implements Parcelable.Creator<CleanNoticationBean>{

    public CleanNoticationBean createFromParcel( Parcel source){
        return new CleanNoticationBean( source);
    }

    public CleanNoticationBean[] newArray( int size){
        // The array elements start as null.
        return new CleanNoticationBean[size];
    }

}
