package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.Collections;
import java.util.List;

public class MediaSorter {
    /**
     * Newest first, because the arguments are compared in reverse order.
     */
    public static void sortMedia(List<LocalMedia> list) {
        Collections.sort(list, (localMedia, localMedia2) -> {
            long dateAddedTime = localMedia.getDateAddedTime();
            return Long.compare(localMedia2.getDateAddedTime(), dateAddedTime);
        });
    }

    public static void sortFolders(List<LocalMediaFolder> list) {
        Collections.sort(list, (localMediaFolder, localMediaFolder2) -> {
            // Folders with null data sort after the others. Collections.sort is stable, so
            // they keep their input order; the rest are ordered largest count first.
            boolean noData = localMediaFolder.getData() == null;
            boolean noData2 = localMediaFolder2.getData() == null;
            if (noData || noData2) {
                return Boolean.compare(noData, noData2);
            }
            int folderTotalNum = localMediaFolder.getFolderTotalNum();
            return Integer.compare(localMediaFolder2.getFolderTotalNum(), folderTotalNum);
        });
    }
}
