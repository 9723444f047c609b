/*
 * Identifies a news scenario by a four-byte big-endian value and turns it into text, parcels and
 * content URIs. The factory methods fill the buffer with absolute puts, so its position stays 0,
 * and getHex and getHexId read it back as one int. setValue parses that same "0x" text, so
 * writeToParcel and the Parcel constructor pass a scenario as its hex id plus an optional name.
 * The build*Uri methods put the hex id in a "table" query parameter under an authority cached in
 * the static packageName, and the provider's URI matcher is registered against its own authority.
 */
package com.special.news.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import callback.Describable;
import news.config.ScenarioParcelCreator;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AlmeLorScenario implements Parcelable {

    public static final Parcelable.Creator<AlmeLorScenario> CREATOR =
            new ScenarioParcelCreator();

    public String name;

    /**
     * Big-endian by ByteBuffer default, so byte 0 is the high byte of getInt. Absolute puts leave
     * position 0 and limit 4, which the later whole-int reads depend on.
     */
    public ByteBuffer buffer;

    public AlmeLorScenario() {
        buffer = ByteBuffer.allocate(4);
    }

    public AlmeLorScenario(Parcel in, ScenarioParcelCreator creator) {
        this(in);
    }

    public static AlmeLorScenario fromString(String value) {
        AlmeLorScenario scenario = new AlmeLorScenario();
        scenario.setValue(value);
        return scenario;
    }

    /**
     * Static, so all instances share it. getAuthority sets it once from the first non-null context
     * and returns the cached value after that.
     */
    public static String packageName;

    /**
     * 第0字节固定为0，b0 写入第3字节，b1 写入第2字节，b2 写入第1字节
     */
    public static AlmeLorScenario ofBytes(byte b0, byte b1, byte b2) {
        // Example: ofBytes(1, 1, 2) stores 00 02 01 01, so getHexId returns "0x00020101".
        AlmeLorScenario scenario = new AlmeLorScenario();
        scenario.buffer.put(0, (byte) 0);
        scenario.buffer.put(1, b2);
        scenario.buffer.put(2, b1);
        scenario.buffer.put(3, b0);
        return scenario;
    }

    /**
     * Example: ofLevel5(7) stores 00 07 05 05, giving 0x00070505. The level lands in byte 1.
     */
    public static AlmeLorScenario ofLevel5(byte level) {
        return ofBytes((byte) 5, (byte) 5, level);
    }

    /**
     * The level goes in byte 1, where getByteAt1 reads it back, and bytes 2 and 3 are both 1. For
     * example, level 2 gives 0x00020101.
     */
    public static AlmeLorScenario ofLevel(byte level) {
        AlmeLorScenario s = ofBytes((byte) 1, (byte) 1, level);
        if (s == null) {
            throw new NullPointerException("AlmeLorScenario can't be null (AlmeLorScenario create)");
        } else {
            return s;
        }
    }

    public byte getByteAt1() {
        return buffer.get(1);
    }

    public byte getByteAt2() {
        return buffer.get(2);
    }

    public byte getByteAt3() {
        return buffer.get(3);
    }

    public String getHex() {
        // Reads through a read-only view, so the buffer's own position does not advance and
        // repeated calls return the same text. The read starts at position 0, so it needs all four
        // bytes to remain.
        return String.format("%08x", buffer.asReadOnlyBuffer().getInt());
    }

    public String getHexId() {
        return String.format("0x%08x", buffer.asReadOnlyBuffer().getInt());
    }

    /**
     * Throws on a null info even when name is already set. Otherwise a non-null name wins over the
     * label.
     */
    public String resolveName(Describable info) {
        if (info == null) {
            throw new NullPointerException("NewsSdk is Null");
        }
        return (name != null ? name : info.getLabel());
    }


    /**
     * 以当前第1字节构造第2、3字节均为4的场景
     */
    public AlmeLorScenario copyAsType4() {
        // Keeps the level in byte 1. For example, 0x00020101 becomes 0x00020404.
        return ofBytes((byte) 4, (byte) 4, getByteAt1());
    }

    /**
     * Works like copyAsType4 but writes 5 into bytes 2 and 3, so 0x00020101 becomes 0x00020505.
     */
    public AlmeLorScenario copyAsType5() {
        return ofBytes((byte) 5, (byte) 5, getByteAt1());
    }

    public void setValue(String value) {
        // Integer.decode accepts the "0x" prefix that getHexId writes, and plain decimal too.
        // putInt writes at the current position, so on a fresh buffer it fills bytes 0 to 3, and
        // flip then resets the position to 0 with limit 4 for later reads.
        buffer.putInt(Integer.decode(value));
        ((Buffer) buffer).flip();
    }

    /**
     * 默认场景
     */
    public static AlmeLorScenario defaultScenario() {
        // Produces 0x00ff0003, with 0xff in byte 1 and 3 in byte 3.
        return ofBytes((byte) 3, (byte) 0, (byte) 0xff);
    }

    public static List<AlmeLorScenario> allScenarios() {
        List<AlmeLorScenario> list = new ArrayList<AlmeLorScenario>();
        // The loop runs only once, for i = 0, so the list holds the single scenario 0x00000101.
        for (byte i = 0; i <= 0; i++) {
            list.add(ofLevel(i));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // This order must match the Parcel constructor, which reads the hex id first and then the
        // name. The name may be null.
        out.writeString(this.getHexId());
        out.writeString(name);
    }

    public AlmeLorScenario(Parcel in) {
        // this() allocates the four-byte buffer that setValue then fills from the parcelled hex
        // id.
        this();
        setValue(in.readString());
        name = in.readString();
    }

    @Override
    public String toString() {
        return String.format("[Scenario %s | %s]", getHexId(), "ONLINE");
    }

    public final String getAuthority(Context mContext) {
        // The context is needed only until packageName is cached. After that, a null context still
        // returns the cached value, and only an uncached name with a null context throws.
        if (TextUtils.isEmpty(packageName)) {
            if (mContext != null) {


                packageName = mContext.getPackageName();
            } else {
                throw new NullPointerException("NewsUISdk Context is null,you must init NewsUISdk");
            }
        }
        return packageName;

    }


    /**
     * Appends every parameter as given, null ones included. The provider matches the news/scenario
     * path to its SCENARIO code.
     */
    public Uri buildQueryUri(Context mContext, String group, String having, String order, String limit) {
        android.net.Uri.Builder builder = new android.net.Uri.Builder();
        builder.scheme("content");
        builder.path("news/scenario");
        builder.authority(getAuthority(mContext));
        builder.appendQueryParameter("table", getHexId());
        builder.appendQueryParameter("group", group);
        builder.appendQueryParameter("having", having);
        builder.appendQueryParameter("order", order);
        builder.appendQueryParameter("limit", limit);
        return builder.build();
    }

    /**
     * Path news/album matches the provider's ALBUM code, which bulkInsert and delete handle.
     */
    public Uri buildAlbumUri(Context mContext) {

        android.net.Uri.Builder builder = new android.net.Uri.Builder();
        builder.scheme("content");
        builder.authority(getAuthority(mContext));
        builder.path("news/album");
        builder.appendQueryParameter("table", getHexId());
        return builder.build();
    }


    /**
     * Path news/before matches the provider's BEFORE code. Only bulkInsert handles it, numbering
     * inserts from the scenario's minimum sequence.
     */
    public Uri buildBeforeUri(Context mContext) {
        android.net.Uri.Builder builder = new android.net.Uri.Builder();
        builder.scheme("content");
        builder.path("news/before");
        builder.authority(getAuthority(mContext));
        builder.appendQueryParameter("table", getHexId());
        return builder.build();
    }

    /**
     * Path news/after matches the provider's AFTER code. Only bulkInsert handles it, numbering
     * inserts from the scenario's maximum sequence.
     */
    public Uri buildAfterUri(Context mContext) {
        android.net.Uri.Builder builder = new android.net.Uri.Builder();
        builder.scheme("content");
        builder.path("news/after");
        builder.authority(getAuthority(mContext));
        builder.appendQueryParameter("table", getHexId());
        return builder.build();
    }

    /**
     * Path news/scenario matches the SCENARIO code, which insert, delete, update and query all
     * handle.
     */
    public Uri buildScenarioUri(Context mContext) {
        android.net.Uri.Builder builder = new android.net.Uri.Builder();
        builder.scheme("content");
        builder.path("news/scenario");
        builder.authority(getAuthority(mContext));
        builder.appendQueryParameter("table", getHexId());
        return builder.build();
    }

}
