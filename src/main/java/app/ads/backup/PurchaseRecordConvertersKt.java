/*
 * Converts between a BackupFormatV1 backup and Page objects. readRecords turns each backup entry
 * into a ListPage or NumSessionPage, and writeRecords turns pages back into BackupList or
 * BackupNumSession entries. In both directions the output keeps the input order and the input
 * size. An entry of any other subtype throws NoWhenBranchMatchedException, so the result is either
 * complete or not returned at all.
 */
package app.ads.backup;

import app.page.Page;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public abstract class PurchaseRecordConvertersKt {
    public static final List readRecords(BackupFormatV1 backup) {
        return toRecords(backup);
    }

    public static final List writeRecords(List list) {
        return toPurchases(list);
    }

    private static final List toRecords(BackupFormatV1 backup) {
        // Read once before the loop, so every page restored in one call carries the same
        // timestamp.
        long currentTimeMillis = System.currentTimeMillis();
        Iterable iterable = (Iterable) backup.getPages();
        // Presizes the list from the source size, falling back to 10 when the source is not a
        // Collection.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (BackupFormatV1.BackupPage backupPage : (Iterable<BackupFormatV1.BackupPage>) iterable) {
            Page page;
            if (backupPage instanceof BackupFormatV1.BackupList) {
                BackupFormatV1.BackupList backupList;
                // Title and data are copied from the backup entry; the timestamp is set to the
                // restore time and the next value to 0.
                page = new Page.ListPage((backupList = (BackupFormatV1.BackupList) backupPage).getTitle(),
                        backupList.getData(), currentTimeMillis, 0L, 8, null);
            } else {
                if (!(backupPage instanceof BackupFormatV1.BackupNumSession)) {
                    throw new NoWhenBranchMatchedException();
                }
                BackupFormatV1.BackupNumSession backupNumSession;
                // From and to are carried over as they are, so a restored session keeps its
                // bounds.
                page = new Page.NumSessionPage((backupNumSession = (BackupFormatV1.BackupNumSession) backupPage).getTitle(),
                        backupNumSession.getFrom(), backupNumSession.getTo(), currentTimeMillis, 0L, 16, null);
            }
            list.add(page);
        }
        return list;
    }

    private static final List toPurchases(List list) {
        Iterable iterable = (Iterable) list;
        ArrayList records = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Page page : (Iterable<Page>) iterable) {
            Object record;
            if (page instanceof Page.ListPage) {
                // Only title and data are written out; the page's time values are dropped and are
                // reset on the next readRecords.
                record = new BackupFormatV1.BackupList(page.getTitle(), ((Page.ListPage) page).getData());
            } else {
                if (!(page instanceof Page.NumSessionPage)) {
                    throw new NoWhenBranchMatchedException();
                }
                Page.NumSessionPage numSessionPage;
                record = new BackupFormatV1.BackupNumSession(page.getTitle(),
                        (numSessionPage = (Page.NumSessionPage) page).getFrom(), numSessionPage.getTo());
            }
            records.add(record);
        }
        return records;
    }
}
