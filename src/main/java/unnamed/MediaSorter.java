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
            // A folder with null data compares equal to any other. Collections.sort is stable, so
            // equal folders keep their input order; the rest are ordered largest count first.
            if (localMediaFolder.getData() == null || localMediaFolder2.getData() == null) {
                return 0;
            }
            int folderTotalNum = localMediaFolder.getFolderTotalNum();
            return Integer.compare(localMediaFolder2.getFolderTotalNum(), folderTotalNum);
        });
    }
}
