/*
 * Immutable value naming where a captured output goes (a File, a ParcelFileDescriptor, or a
 * ContentResolver with a collection Uri and ContentValues) plus a required LocationRequest called
 * metadata. Instances come only from the nested Builder, whose setters store each value and whose
 * build() checks that metadata was set before calling the private constructor. equals and hashCode
 * cover all six fields, so two options built from the same values compare equal and hash alike.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Objects;

public final class OutputFileOptions extends OutputOptions {
    private final File file;
    private final ParcelFileDescriptor fileDescriptor;
    private final ContentResolver contentResolver;
    private final Uri saveCollection;
    private final ContentValues contentValues;
    /**
     * Never null once built, since setMetadata rejects null and build() refuses to run without it;
     * equals and hashCode rely on this and dereference it without a check.
     */
    private final LocationRequest metadata;

    /**
     * Private so that every instance passes the Builder's metadata check; the other five arguments
     * may each be null and are stored as given.
     */
    private OutputFileOptions(@Nullable File file, @Nullable ParcelFileDescriptor fileDescriptor,
            @Nullable ContentResolver contentResolver, @Nullable Uri saveCollection,
            @Nullable ContentValues contentValues, LocationRequest metadata) {
        this.file = file;
        this.fileDescriptor = fileDescriptor;
        this.contentResolver = contentResolver;
        this.saveCollection = saveCollection;
        this.contentValues = contentValues;
        this.metadata = metadata;
    }

    @Override
    @Nullable
    public ContentResolver getContentResolver() {
        return contentResolver;
    }

    @Override
    @Nullable
    public ContentValues getContentValues() {
        return contentValues;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any OutputOptions, not only this class, and compares through the getters, so
        // another implementation returning the same six values counts as equal. Each nullable
        // field matches only if both sides are null or equals() holds.
        if (o instanceof OutputOptions) {
            OutputOptions that = (OutputOptions) o;
            return (file == null ? that.getFile() == null : file.equals(that.getFile()))
                    && (fileDescriptor == null ? that.getFileDescriptor() == null
                            : fileDescriptor.equals(that.getFileDescriptor()))
                    && (contentResolver == null ? that.getContentResolver() == null
                            : contentResolver.equals(that.getContentResolver()))
                    && (saveCollection == null ? that.getSaveCollection() == null
                            : saveCollection.equals(that.getSaveCollection()))
                    && (contentValues == null ? that.getContentValues() == null
                            : contentValues.equals(that.getContentValues()))
                    && metadata.equals(that.getMetadata());
        }
        return false;
    }

    @Override
    @Nullable
    public File getFile() {
        return file;
    }

    @Override
    @Nullable
    public ParcelFileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    @Override
    @NonNull
    public LocationRequest getMetadata() {
        return metadata;
    }

    @Override
    public int hashCode() {
        // Folds the fields in a fixed order by multiplying by 1000003 and XOR-ing each hash, with
        // null counting as 0; with all five nullable fields null the result is 1000003 to the
        // sixth power, wrapped to int, XOR-ed with the metadata hash.
        int h = 1;
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        h *= 1000003;
        h ^= (fileDescriptor == null) ? 0 : fileDescriptor.hashCode();
        h *= 1000003;
        h ^= (contentResolver == null) ? 0 : contentResolver.hashCode();
        h *= 1000003;
        h ^= (saveCollection == null) ? 0 : saveCollection.hashCode();
        h *= 1000003;
        h ^= (contentValues == null) ? 0 : contentValues.hashCode();
        h *= 1000003;
        h ^= metadata.hashCode();
        return h;
    }

    @Override
    @Nullable
    public Uri getSaveCollection() {
        return saveCollection;
    }

    @Override
    public String toString() {
        return "OutputFileOptions{file=" + file + ", fileDescriptor=" + fileDescriptor + ", contentResolver="
                + contentResolver + ", saveCollection=" + saveCollection + ", contentValues=" + contentValues
                + ", metadata=" + metadata + "}";
    }

    /**
     * Each setter overwrites the previous value and returns this for chaining, and build() can be
     * called again to produce a separate instance from the current values.
     */
    public static final class Builder extends OutputOptions.OutputOptionsBuilder {
        private ContentResolver contentResolver;
        private ContentValues contentValues;
        private Uri saveCollection;
        private ParcelFileDescriptor fileDescriptor;
        private File file;
        private LocationRequest metadata;

        @Override
        public OutputOptions build() {
            // Collects the names of unset required properties; only metadata is checked, so
            // without it the message reads "Missing required properties: metadata", and any mix of
            // the nullable destinations, including none at all, is accepted.
            String missing = "";
            if (this.metadata == null) {
                missing += " metadata";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new OutputFileOptions(file, fileDescriptor, contentResolver, saveCollection, contentValues,
                    this.metadata);
        }

        @Override
        public OutputOptions.OutputOptionsBuilder setContentResolver(@Nullable ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
            return this;
        }

        @Override
        public OutputOptions.OutputOptionsBuilder setContentValues(@Nullable ContentValues contentValues) {
            this.contentValues = contentValues;
            return this;
        }

        @Override
        public OutputOptions.OutputOptionsBuilder setFile(@Nullable File file) {
            this.file = file;
            return this;
        }

        @Override
        public OutputOptions.OutputOptionsBuilder setFileDescriptor(@Nullable ParcelFileDescriptor fileDescriptor) {
            this.fileDescriptor = fileDescriptor;
            return this;
        }

        @Override
        public OutputOptions.OutputOptionsBuilder setMetadata(LocationRequest metadata) {
            // Fails here with a NullPointerException rather than later in build(), so metadata can
            // never be reset to null once a value has been set.
            Objects.requireNonNull(metadata, "Null metadata");
            this.metadata = metadata;
            return this;
        }

        @Override
        public OutputOptions.OutputOptionsBuilder setSaveCollection(@Nullable Uri saveCollection) {
            this.saveCollection = saveCollection;
            return this;
        }
    }
}
