/*
 * Extracts every entry of a ZIP stream under a destination directory, creating the directory if
 * missing. Each entry path is resolved against the directory and rejected with IOException if its
 * canonical form falls outside it. Names ending in the platform separator become directories; all
 * others are written as files, overwriting any existing file.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public static void unzip(InputStream inputStream, String destDirectory) throws IOException {
        File destinationDir = new File(destDirectory);
        // If mkdirs fails, the isDirectory check below catches it.
        if (!destinationDir.exists()) {
            destinationDir.mkdirs();
        }

        if (!destinationDir.isDirectory()) {
            throw new IOException("Invalid Unzip destination " + destinationDir);
        }
        if (inputStream == null) {
            throw new IOException("InputStream is null");
        }

        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        ZipEntry zipEntry;
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            String path = destinationDir.getAbsolutePath() + File.separator + zipEntry.getName();
            // Reject entries that would resolve outside the destination directory
            if (!new File(path).getCanonicalPath().startsWith(destinationDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
            }
            if (zipEntry.getName().charAt(zipEntry.getName().length() - 1) == File.separatorChar) {
                File dirForEntry = new File(path);
                if (!dirForEntry.exists()) {
                    if (!dirForEntry.mkdirs()) {
                        throw new IOException("Unable to create folder " + dirForEntry);
                    }
                }
                continue;
            }
            // Parent folders are created for file entries, as archives may omit directory entries.
            new File(path).getParentFile().mkdirs();
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at the end of the current entry.
            while ((length = zipInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
            // closeEntry moves past this entry. This method never closes inputStream, so the
            // caller keeps ownership of it.
            zipInputStream.closeEntry();
            fileOutputStream.close();
        }
    }
}
