/*
 * Describes a read-only request for a region of data: a URI, an HTTP method with optional body and
 * headers, a relative position on top of an absolute base position, a length, and an optional key,
 * flags and tag. Every constructor, the Builder and the copy methods (subrange, withPosition,
 * withUri and the header variants) end in the private constructor. That constructor validates
 * positions and length and derives absoluteStreamPosition as the sum of the two positions. All
 * fields are final, so buildUpon and the with-methods return new objects instead of changing this
 * one. Loading the class registers a module name with ExoPlayerLibraryInfo.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.net.Uri;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import com.google.common.base.Preconditions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

/**
 * Defines a region of data.
 *
 * <p>The region is defined by an {@link #uri}, a {@link #position} (the position of interest within
 * the data that the Uri points to) and a {@link #length}.
 */
public final class DataSpec {

static { ExoPlayerLibraryInfo.registerModule("goog.exo.datasource"); }

/**
 * checkArgument throws IllegalArgumentException unless the sum and absolutePosition are
 * non-negative and length is positive or unset. A negative relative position is accepted while the
 * sum stays non-negative: position -10 with absolutePosition 40 gives 30. A length of 0 is
 * rejected.
 */
private DataSpec (Uri uri, long position, int httpMethod, @Nullable byte[] httpBody, Map<String, String> httpRequestHeaders, long absolutePosition, long length, @Nullable String key, int flags, @Nullable Object tag) {
    long absoluteStreamPosition = position + absolutePosition;
    Preconditions.checkArgument(absoluteStreamPosition >= 0);
    Preconditions.checkArgument(absolutePosition >= 0);
    Preconditions.checkArgument(length > 0 || length == C.LENGTH_UNSET);
    this.uri = uri;
    this.position = position;
    this.httpMethod = httpMethod;
    // An empty body is stored as null, so readers only need a null test.
    this.httpBody = (httpBody == null || httpBody.length == 0) ? null : httpBody;
    // The headers are copied into a new map and wrapped read-only, so later changes to the
    // caller's map do not show here. A null map throws NullPointerException in the HashMap copy.
    this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap<>(httpRequestHeaders));
    this.absolutePosition = absolutePosition;
    this.absoluteStreamPosition = absoluteStreamPosition;
    this.length = length;
    this.key = key;
    this.flags = flags;
    this.tag = tag;
}

public DataSpec (Uri uri) {
    // Starts at absolute position 0 with length -1, which the javadoc treats as unset, by way of
    // the three-argument constructor.
    this(uri, /* position= */ 0,  -1);
}
/**
 * Construct a {@link DataSpec}.
 *
 * @param uri The {@link Uri} to the data.
 * @param absolutePosition The position in the data where reading will start.
 * @param length The length of the data, or -1 if the length is unset.
 */
public DataSpec (Uri uri, long absolutePosition, long length) {
    // Relative position 0 makes absoluteStreamPosition equal absolutePosition; the request uses
    // GET with no body, headers, key, flags or tag.
    this(
            uri, /* position= */ 0, HTTP_METHOD_GET, /* httpBody= */ null, Collections.emptyMap(), absolutePosition, length, /* key= */ null, /* flags= */ 0, /* tag= */ null);
}
/**
 * Construct a {@link DataSpec} that starts at position 0 with an unset length.
 *
 * @param uri The {@link Uri} to the data.
 * @param flags A combination of the {@code FLAG_*} constants defined in this class.
 */
@Deprecated
public DataSpec (Uri uri, @Flags int flags) {
    // Goes through the five-argument constructor with a null key, which ends with both positions
    // at 0.
    this(uri, /* position= */ 0,  -1, /* key= */ null, flags);
}
/**
 * Construct a {@link DataSpec}.
 *
 * @param uri The {@link Uri} to the data.
 * @param absolutePosition The position in the data where reading will start.
 * @param length The length of the data, or -1 if the length is unset.
 * @param key An optional key that identifies the content.
 */
@Deprecated
public DataSpec (Uri uri, long absolutePosition, long length, @Nullable String key) {
    // Passes absolutePosition as both the position and the absolute position; the conversion in
    // the nine-argument constructor then leaves a relative position of 0.
    this(uri, absolutePosition, absolutePosition, length, key, /* flags= */ 0);
}
/**
 * Construct a {@link DataSpec}.
 *
 * @param uri The {@link Uri} to the data.
 * @param absolutePosition The position in the data where reading will start.
 * @param length The length of the data, or -1 if the length is unset.
 * @param key An optional key that identifies the content.
 * @param flags A combination of the {@code FLAG_*} constants defined in this class.
 */
@Deprecated
public DataSpec (Uri uri, long absolutePosition, long length, @Nullable String key, @Flags int flags) {
    this(uri, absolutePosition, absolutePosition, length, key, flags);
}
/**
 * Construct a {@link DataSpec} using the {@link #HTTP_METHOD_GET} method.
 *
 * @param uri The {@link Uri} to the data.
 * @param absolutePosition The position in the data where reading will start.
 * @param length The length of the data, or -1 if the length is unset.
 * @param key An optional key that identifies the content.
 * @param flags A combination of the {@code FLAG_*} constants defined in this class.
 * @param httpRequestHeaders A set of HTTP headers to be sent with HTTP requests.
 */
@Deprecated
public DataSpec (
        Uri uri,
        long absolutePosition,
        long length,
        @Nullable String key,
        @Flags int flags,
        Map<String, String> httpRequestHeaders) {
    // Uses the same doubled position as the other deprecated overloads, with GET and no body, and
    // keeps the given headers.
    this(
            uri,
            HTTP_METHOD_GET,
            /* httpBody= */ null,
            absolutePosition,
            absolutePosition,
            length,
            key,
            flags,
            httpRequestHeaders);
}
/**
 * Construct a DataSpec.
 *
 * @param uri The {@link Uri} to the data.
 * @param position See {@link #position}.
 * @param absolutePosition See {@link #absolutePosition}.
 * @param length See {@link #length}.
 * @param key See {@link #key}.
 * @param flags A combination of the {@code FLAG_*} constants defined in this class.
 */
@Deprecated
public DataSpec (Uri uri, long position, long absolutePosition, long length, @Nullable String key, @Flags int flags) {
    this(
            uri, /* httpBody= */ null, position, absolutePosition, length, key, flags);
}
/**
 * Construct a DataSpec.
 *
 * @param uri The {@link Uri} to the data.
 * @param httpBody The body of the HTTP request. If the {@code httpBody} is non-null, then
 *     {@link #HTTP_METHOD_POST} is used, otherwise {@link #HTTP_METHOD_GET}.
 * @param position See {@link #position}.
 * @param absolutePosition See {@link #absolutePosition}.
 * @param length See {@link #length}.
 * @param key See {@link #key}.
 * @param flags See {@link #flags}.
 */
@Deprecated
public DataSpec (Uri uri, @Nullable byte[] httpBody, long position, long absolutePosition, long length, @Nullable String key, @Flags int flags) {
    // The method is chosen from the body: a non-null body means POST. An empty but non-null array
    // still selects POST, even though the private constructor then stores the body as null.
    this(
            uri,
            httpBody != null ? HTTP_METHOD_POST : HTTP_METHOD_GET,
            httpBody,
            position,
            absolutePosition,
            length,
            key,
            flags);
}
/**
 * Construct a DataSpec.
 *
 * @param uri The {@link Uri} to the data.
 * @param httpMethod The HTTP method to use.
 * @param httpBody The body of the HTTP request.
 * @param position See {@link #position}.
 * @param absolutePosition See {@link #absolutePosition}.
 * @param length See {@link #length}.
 * @param key See {@link #key}.
 * @param flags See {@link #flags}.
 */
@Deprecated
public DataSpec (
        Uri uri,
        @HttpMethod2 int httpMethod,
        @Nullable byte[] httpBody,
        long position,
        long absolutePosition,
        long length,
        @Nullable String key,
        @Flags int flags) {
    // Supplies an empty header map.
    this(
            uri, httpMethod, httpBody, position, absolutePosition, length, key, flags, Collections.emptyMap());
}
/**
 * Construct a DataSpec.
 *
 * @param uri The {@link Uri} to the data.
 * @param httpMethod The HTTP method to use.
 * @param httpBody The body of the HTTP request.
 * @param position See {@link #position}.
 * @param absolutePosition See {@link #absolutePosition}.
 * @param length See {@link #length}.
 * @param key See {@link #key}.
 * @param flags See {@link #flags}.
 * @param httpRequestHeaders See {@link #httpRequestHeaders}.
 */
@Deprecated
public DataSpec (
        Uri uri,
        @HttpMethod2 int httpMethod,
        @Nullable byte[] httpBody,
        long position,
        long absolutePosition,
        long length,
        @Nullable String key,
        @Flags int flags,
        Map<String, String> httpRequestHeaders) {
    // Here position is turned into an offset from absolutePosition. For example, position 100 with
    // absolutePosition 40 gives a relative position of 60, and the private constructor adds 40
    // back, making absoluteStreamPosition 100.
    this(
            uri,
            /* relativePosition= */ position - absolutePosition,
            httpMethod,
            httpBody,
            httpRequestHeaders,
            absolutePosition,
            length,
            key,
            flags,
            /* tag= */ null);
}

/**
 * Mutable collector for DataSpec values. Nothing is validated until build, so bad positions or
 * lengths surface there as IllegalArgumentException. Defaults are GET, an empty header map, an
 * unset length, and zero for both positions and flags.
 */
public static final class Builder {

    @Nullable
    private Uri uri;
    private long position;
    private int httpMethod;
    @Nullable
    private byte[] httpBody;
    private Map<String, String> httpRequestHeaders;
    /**
     * Despite its name, this holds the value passed to the private constructor as
     * absolutePosition; the built absoluteStreamPosition is this value plus position.
     */
    private long absoluteStreamPosition;
    private long length;
    @Nullable
    private String key;
    private int flags;
    @Nullable
    private Object tag;

    /** Constructs an instance. */
    public Builder() {
        httpMethod = HTTP_METHOD_GET;
        httpRequestHeaders = Collections.emptyMap();
        length = C.LENGTH_UNSET;
    }

    /**
     * Copies absolutePosition, not absoluteStreamPosition, into the builder, so building again
     * reproduces the same values. Position 60 with absolutePosition 40 comes back as 60 and 40,
     * not 60 and 100. The read-only header map is shared here and copied again on build.
     */
    private Builder(DataSpec dataSpec) {
        this.uri = dataSpec.uri;
        this.position = dataSpec.position;
        this.httpMethod = dataSpec.httpMethod;
        this.httpBody = dataSpec.httpBody;
        this.httpRequestHeaders = dataSpec.httpRequestHeaders;
        this.absoluteStreamPosition = dataSpec.absolutePosition;
        this.length = dataSpec.length;
        this.key = dataSpec.key;
        this.flags = dataSpec.flags;
        this.tag = dataSpec.tag;
    }

    /**
     * Sets the uri by parsing {@code uriString}, like {@link #setUri(Uri)}.
     *
     * @param uriString The uri {@link String} that is used to set the uri of the {@link
     *     unnamed.DataSpec} under construction.
     * @return This builder.
     */
    public Builder setUriString(String uriString) {
        this.uri = Uri.parse(uriString);
        return this;
    }

    /**
     * Sets {@link DataSpec#uri}. The default value is null.
     *
     * @param uri The {@link Uri} to the data.
     * @return This builder.
     */
    public Builder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    /**
     * Sets {@link DataSpec#position}. The default value is 0.
     *
     * @param position The position in the data, in bytes.
     * @return This builder.
     */
    public Builder setPosition(long position) {
        this.position = position;
        return this;
    }

    /**
     * Sets {@link DataSpec#absolutePosition}. The default value is 0.
     *
     * @param absoluteStreamPosition The stream position in the data to start from, in bytes.
     * @return This builder.
     */
    public Builder setAbsoluteStreamPosition(long absoluteStreamPosition) {
        this.absoluteStreamPosition = absoluteStreamPosition;
        return this;
    }

    /**
     * Sets {@link DataSpec#length}. The default value is -1.
     *
     * @param length The length of the data being requested, in bytes.
     * @return This builder.
     */
    public Builder setLength(long length) {
        this.length = length;
        return this;
    }

    /**
     * Sets {@link DataSpec#key}. The default value is null.
     *
     * @param key An optional key that identifies the content.
     * @return This builder.
     */
    public Builder setKey(@Nullable String key) {
        this.key = key;
        return this;
    }

    /**
     * Sets {@link DataSpec#httpRequestHeaders}. The default value is an empty {@link Map}.
     *
     * @param httpRequestHeaders The HTTP request headers included in the request.
     * @return This builder.
     */
    public Builder setHttpRequestHeaders(Map<String, String> httpRequestHeaders) {
        this.httpRequestHeaders = httpRequestHeaders;
        return this;
    }

    /**
     * Sets {@link DataSpec#flags}. The default value is 0.
     *
     * @param flags The flags that configure the data access behavior for the request.
     * @return This builder.
     */
    public Builder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Sets {@link DataSpec#httpBody}. An empty body is treated as null. The default value is null.
     *
     * @param httpBody The HTTP body included in the request.
     * @return This builder.
     */
    public Builder setHttpBody(@Nullable byte[] httpBody) {
        // Setting a body does not change the method. Unlike the deprecated body constructor, the
        // builder keeps GET until setHttpMethod is called.
        this.httpBody = httpBody;
        return this;
    }

    /**
     * Sets {@link DataSpec#httpMethod}. The default is {@link DataSpec#HTTP_METHOD_GET}.
     *
     * @param httpMethod The HTTP method to use.
     * @return This builder.
     */
    public Builder setHttpMethod(@HttpMethod2 int httpMethod) {
        // The value is not checked here, so an out-of-range method is accepted and fails only
        // later, when httpMethodName is called (for example by toString).
        this.httpMethod = httpMethod;
        return this;
    }

    /**
     * Sets {@link DataSpec#tag}. The default value is {@code null}.
     *
     * @param tag An arbitrary metadata {@link Object} associated with this {@link DataSpec}.
     * @return This builder.
     */
    public Builder setTag(@Nullable Object tag) {
        this.tag = tag;
        return this;
    }

    /** Returns {@link unnamed.DataSpec} initialized with the values from this builder. */
    public DataSpec build() {
        // checkNotNull throws NullPointerException with this message when no uri was set; all
        // other checks run in the private constructor.
        Preconditions.checkNotNull(uri, "The uri must be set.");
        return new DataSpec(
                uri,
                position,
                httpMethod,
                httpBody,
                httpRequestHeaders,
                absoluteStreamPosition,
                length,
                key,
                flags,
                tag);
    }
}

/**
 * Flags of a {@link DataSpec}; a combination of {@link #FLAG_ALLOW_GZIP}, {@link #FLAG_DONT_CACHE},
 * {@link #FLAG_ALLOW_CACHE_FRAGMENTATION} and {@link #FLAG_DONT_CACHE_IF_LENGTH_UNKNOWN}.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Flags {}

/**
 * Each flag is a distinct bit, so callers combine flags with bitwise OR. GZIP and cache
 * fragmentation together give 5, which isFlagSet can then test.
 */
public static final int FLAG_ALLOW_GZIP = 1;

public static final int FLAG_DONT_CACHE = 1 << 1; // 2

public static final int FLAG_ALLOW_CACHE_FRAGMENTATION = 1 << 2; // 4

public static final int FLAG_DONT_CACHE_IF_LENGTH_UNKNOWN = 1 << 3; // 8

/** HTTP method. One of {@link #HTTP_METHOD_GET}, {@link #HTTP_METHOD_POST} or {@link #HTTP_METHOD_HEAD}. */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface HttpMethod2 {}
/** HTTP GET method. */
public static final int HTTP_METHOD_GET = 1;

/** HTTP POST method. */
public static final int HTTP_METHOD_POST = 2;

/** HTTP HEAD method. */
public static final int HTTP_METHOD_HEAD = 3;

/**
 * Maps the three method constants to their names and throws IllegalStateException for any other
 * value; getHttpMethodString and toString pass that exception on.
 */
public static String httpMethodName(@HttpMethod2 int httpMethod) {
    switch (httpMethod) {
        case HTTP_METHOD_GET:
            return "GET";
        case HTTP_METHOD_POST:
            return "POST";
        case HTTP_METHOD_HEAD:
            return "HEAD";
        default:
            // Should never happen. 不应该发生
            throw new IllegalStateException();
    }
}

/**
 * The {@link Uri} being requested.
 */
public final Uri uri;

/**
 * The HTTP method to use when requesting the data.
 */
@HttpMethod2 public final int httpMethod;

/**
 * The HTTP body that should be sent, or null if there is none.
 */
@Nullable public final byte[] httpBody;

/**
 * HTTP request headers.
 */
public final Map<String, String> httpRequestHeaders;

/**
 * The absolute position of the data in the full stream.
 */
public final long absolutePosition;

/**
 * The sum of {@link #position} and {@link #absolutePosition}.
 */
@Deprecated public final long absoluteStreamPosition;

/**
 * The position of the data relative to {@link #absolutePosition}, in bytes.
 */
public final long position;

/**
 * The length of the data, or -1 if the length is unset.
 */
public final long length;

/**
 * An optional key that identifies the content.
 */
@Nullable public final String key;

/**
 * Request {@code Flags}.
 */
@Flags public final int flags;

/**
 * Optional tag for custom data.
 */
@Nullable public final Object tag;

/**
 * Returns a new {@link Builder} initialized with the values of this instance.
 */
public Builder buildUpon() {
    return new Builder(this);
}

/**
 * Returns {@link #httpMethod} formatted as a String.
 */
public final String getHttpMethodString() {
    return httpMethodName(httpMethod);
}

/**
 * Returns whether all bits of {@code flag} are set in {@link #flags}.
 */
public boolean isFlagSet(@Flags int flag) {
    // Every bit of the argument must be present. With flags 5, asking for 4 gives 5 & 4 = 4, so
    // true. Asking for 6 gives 5 & 6 = 4, which is not 6, so false.
    return (this.flags & flag) == flag;
}

/**
 * Returns a subrange of this DataSpec that starts at the given offset and keeps the same end.
 *
 * @param position The offset added to {@link #absolutePosition}.
 * @return The copied DataSpec.
 */
public DataSpec withPosition(long position) {
    // Keeps the same end point by shrinking the length by the offset: length 1000 and position 200
    // give 800, and an unset length stays unset. An offset equal to the length gives 0, which the
    // constructor rejects. The offset moves absolutePosition and leaves the relative position as
    // it was.
    long newLength = length == C.LENGTH_UNSET ? C.LENGTH_UNSET : length - position;
    return subrange(position, newLength);
}

/**
 * Returns a subrange of this DataSpec, or this instance if the offset is 0 and the length is
 * unchanged.
 *
 * @param offset The offset added to {@link #absolutePosition}.
 * @param length The length of the new DataSpec, or -1 if unbounded.
 * @return The copied DataSpec.
 */
public DataSpec subrange(long offset, long length) {
    // Returns this same instance only when nothing would change. Otherwise the offset is added to
    // absolutePosition while the relative position is kept, so absoluteStreamPosition moves by the
    // offset too: absolutePosition 40, position 60 and offset 10 give 50 and 110.
    if (offset == 0 && this.length == length) {
        return this;
    } else {
        return new DataSpec(
                uri,
                position,
                httpMethod,
                httpBody,
                httpRequestHeaders,
                absolutePosition + offset,
                length,
                key,
                flags,
                tag);
    }
}

/**
 * Returns a copy of this DataSpec with additional HTTP request headers.
 *
 * <p>Note: the result uses the same {@link #absolutePosition} as this instance
 *
 * @param httpRequestHeaders Additional HTTP request headers.
 * @return The copied DataSpec.
 */
public DataSpec withAdditionalHeaders(Map<String, String> httpRequestHeaders) {
    // Starts from a copy of the current headers, so a new value replaces an old one with the same
    // name and this instance's map is left unchanged.
    Map<String, String> resultHttpRequestHeaders = new HashMap<>(this.httpRequestHeaders);
    resultHttpRequestHeaders.putAll(httpRequestHeaders);
    return new DataSpec(
            uri,
            position,
            httpMethod,
            httpBody,
            resultHttpRequestHeaders,
            absolutePosition,
            length,
            key,
            flags,
            tag);
}

/**
 * Returns a copy of this DataSpec with new HTTP request headers.
 *
 * <p>Note: the result uses the same {@link #absolutePosition} as this instance
 *
 * @param httpRequestHeaders New HTTP request headers.
 * @return The copied DataSpec.
 */
public DataSpec withRequestHeaders(Map<String, String> httpRequestHeaders) {
    // Unlike withAdditionalHeaders, the given map replaces all current headers.
    return new DataSpec(
            uri,
            position,
            httpMethod,
            httpBody,
            httpRequestHeaders,
            absolutePosition,
            length,
            key,
            flags,
            tag);
}

/**
 * Returns a copy of this instance with the given {@link #uri}.
 */
public DataSpec withUri(Uri uri) {
    // Only the uri changes; positions, length, headers and everything else are carried over.
    return new DataSpec(
            uri,
            position,
            httpMethod,
            httpBody,
            httpRequestHeaders,
            absolutePosition,
            length,
            key,
            flags,
            tag);
}

@Override
public String toString() {
    // Lists method, uri, absolutePosition, length, key and flags; the relative position, headers,
    // body and tag are left out.
    return "DataSpec["
            + getHttpMethodString()
            + " "
            + uri
            + ", "
            + absolutePosition
            + ", "
            + length
            + ", "
            + key
            + ", "
            + flags
            + "]";
}
}
