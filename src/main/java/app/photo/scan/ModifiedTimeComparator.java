/*
 * Orders records ascending by their int operation field, as used to sort each age bucket.
 */
package app.photo.scan;

import app.photo.db.RecoveredPhoto;

import java.util.Comparator;

/**
 * 按 operation 升序排序
 */
public final class ModifiedTimeComparator implements Comparator<RecoveredPhoto> {

    @Override
    public int compare(RecoveredPhoto lhs, RecoveredPhoto rhs) {
        return lhs.operation - rhs.operation;
    }
}
