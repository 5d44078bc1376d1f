package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

public interface MediaSourceEventListener {

    /**
     * Called when a piece of media is about to be loaded.
     *
     * @param windowIndex The timeline window index to which this source belongs.
     * @param mediaPeriodId The {@link MediaPeriodId} of the media to be loaded.
     * @param request 执行媒体加载的资源和信息
     * @param segment 传输中媒体的信息
     */
    void onLoadStarted(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, MediaRequest request, TrackSegment segment);

    /**
     * Called when a piece of media has been loaded.
     *
     * @param windowIndex The timeline window index to which this source belongs.
     * @param mediaPeriodId The {@link MediaPeriodId} of the media that was loaded.
     * @param request 执行媒体加载的资源和信息
     * @param segment 传输中媒体的信息
     */
    void onLoadCompleted(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, MediaRequest request, TrackSegment segment);

    /**
     * Called when a piece of media has been canceled before fully loading.
     *
     * @param windowIndex The timeline window index to which this source belongs.
     * @param mediaPeriodId The {@link MediaPeriodId} of the media that was being loaded.
     * @param request 执行媒体加载的资源和信息
     * @param segment 传输中媒体的信息
     */
    void onLoadCanceled(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, MediaRequest request, TrackSegment segment);

    /**
     * Called when a piece of media has encountered an error during loading.
     *
     * @param windowIndex The timeline window index to which this source belongs.
     * @param mediaPeriodId The {@link MediaPeriodId} of the media that encountered the error.
     * @param request 执行媒体加载的资源和信息
     * @param segment 传输中媒体的信息
     * @param exception The load error.
     * @param wasCanceled Whether the load was canceled as a result of the error.
     */
    void onLoadError(
            int windowIndex,
            @Nullable MediaPeriodId mediaPeriodId,
            MediaRequest request,
            TrackSegment segment,
            IOException exception,
            boolean wasCanceled);

    /**
     * Called when upstream data is discarded.
     *
     * @param windowIndex The timeline window index to which this source belongs.
     * @param mediaPeriodId The {@link MediaPeriodId} to which the media belongs.
     * @param segment 描述移除的数据范围的 {@link TrackSegment}。
     */
    void onUpstreamDiscarded(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, TrackSegment segment);

    /**
     * Called when a downstream format change occurs.
     *
     * @param windowIndex The timeline window index to which this source belongs.
     * @param mediaPeriodId The {@link MediaPeriodId} to which the new format relates.
     * @param segment 新格式的信息
     */
    void onDownstreamFormatChanged(
            int windowIndex, MediaPeriodId mediaPeriodId, TrackSegment segment);

    class MediaEventDispatcher {

        public static final class HandlerListenerPair {
            public Handler handler;
            public MediaSourceEventListener listener;

            public HandlerListenerPair(Handler handler, MediaSourceEventListener listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }

        private final CopyOnWriteArrayList<HandlerListenerPair> listeners;
        public final int windowIndex;
        /** The {@link MediaPeriodId} associated with the events. */
        @Nullable public final MediaPeriodId mediaPeriodId;

        private final long mediaTimeOffsetMs;

        public MediaEventDispatcher() {
            this(new CopyOnWriteArrayList<>(), 0, null, 0);
        }

        private MediaEventDispatcher(
                CopyOnWriteArrayList<HandlerListenerPair> listeners,
                int windowIndex,
                @Nullable MediaPeriodId mediaPeriodId,
                long mediaTimeOffsetMs) {
            this.listeners = listeners;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.mediaTimeOffsetMs = mediaTimeOffsetMs;
        }

        /**
         * Creates an view of the event dispatcher with pre-configured window index, media
         * period id and time offset.
         *
         * @param windowIndex The timeline window index to be pre-configured.
         * @param mediaPeriodId The media period id to be pre-configured.
         * @param mediaTimeOffsetMs The media time offset in milliseconds to be pre-configured.
         * @return A view of the event dispatcher with the pre-configured parameters.
         */
        @CheckResult
        public MediaEventDispatcher copyWithMediaTimeOffset(
                int windowIndex, @Nullable MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            return new MediaEventDispatcher(listeners, windowIndex, mediaPeriodId, mediaTimeOffsetMs);
        }

        public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
            Assertions.checkNotNull(handler);
            Assertions.checkNotNull(eventListener);
            listeners.add(new HandlerListenerPair(handler, eventListener));
        }

        public void removeEventListener(MediaSourceEventListener eventListener) {
            for (HandlerListenerPair handlerListenerPair : listeners) {
                if (handlerListenerPair.listener == eventListener) {
                    listeners.remove(handlerListenerPair);
                }
            }
        }

        public void loadStarted(MediaRequest request, int dataType) {
            loadStarted(
                    request, dataType, C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET);
        }

        public void loadStarted(
                MediaRequest request,
                int dataType,
                int trackType,
                @Nullable Format trackFormat,
                int trackSelectionReason,
                @Nullable Object trackSelectionData,
                long mediaStartTimeUs,
                long mediaEndTimeUs) {
            TrackSegment mediaData =
                    new TrackSegment(
                            dataType,
                            trackType,
                            trackFormat,
                            trackSelectionReason,
                            trackSelectionData,
                            adjustMediaTime(mediaStartTimeUs),
                            adjustMediaTime(mediaEndTimeUs));
            dispatchLoadStarted(request, mediaData);
        }

        public void dispatchLoadStarted(MediaRequest request, TrackSegment mediaLoadData) {
            for (HandlerListenerPair handlerAndListener : listeners) {
                MediaSourceEventListener listener = handlerAndListener.listener;
                Util.postOrRun(handlerAndListener.handler, () -> notifyLoadStarted(listener, request, mediaLoadData));
            }
        }

        public void loadCompleted(MediaRequest request, int dataType) {
            loadCompleted(
                    request, dataType, C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET);
        }

        public void loadCompleted(
                MediaRequest request,
                int dataType,
                int trackType,
                @Nullable Format trackFormat,
                int trackSelectionReason,
                @Nullable Object trackSelectionData,
                long mediaStartTimeUs,
                long mediaEndTimeUs) {
            TrackSegment mediaData =
                    new TrackSegment(
                            dataType,
                            trackType,
                            trackFormat,
                            trackSelectionReason,
                            trackSelectionData,
                            adjustMediaTime(mediaStartTimeUs),
                            adjustMediaTime(mediaEndTimeUs));
            dispatchLoadCompleted(request, mediaData);
        }


        public void dispatchLoadCompleted(MediaRequest request, TrackSegment mediaLoadData) {
            for (HandlerListenerPair handlerAndListener : listeners) {
                MediaSourceEventListener listener = handlerAndListener.listener;
                Util.postOrRun(handlerAndListener.handler, () -> notifyLoadCompleted(listener, request, mediaLoadData));
            }
        }

        public void loadCanceled(MediaRequest request, int dataType) {
            loadCanceled(
                    request, dataType, C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET);
        }

        public void loadCanceled(
                MediaRequest request,
                int dataType,
                int trackType,
                @Nullable Format trackFormat,
                int trackSelectionReason,
                @Nullable Object trackSelectionData,
                long mediaStartTimeUs,
                long mediaEndTimeUs) {
            TrackSegment mediaData =
                    new TrackSegment(
                            dataType,
                            trackType,
                            trackFormat,
                            trackSelectionReason,
                            trackSelectionData,
                            adjustMediaTime(mediaStartTimeUs),
                            adjustMediaTime(mediaEndTimeUs));
            dispatchLoadCanceled(request, mediaData);
        }


        public void dispatchLoadCanceled(MediaRequest loadEventInfo, TrackSegment mediaLoadData) {
            for (HandlerListenerPair handlerAndListener : listeners) {
                MediaSourceEventListener listener = handlerAndListener.listener;
                Util.postOrRun(handlerAndListener.handler, () -> notifyLoadCanceled(listener, loadEventInfo, mediaLoadData));
            }
        }

        public void loadError(
                MediaRequest request,
                int dataType,
                IOException error,
                boolean wasCanceled) {
            loadError(
                    request,
                    dataType,
                    C.TRACK_TYPE_UNKNOWN,
                    null,
                    C.SELECTION_REASON_UNKNOWN,
                    null,
                    C.TIME_UNSET,
                    C.TIME_UNSET,
                    error,
                    wasCanceled);
        }

        public void loadError(
                MediaRequest request,
                int dataType,
                int trackType,
                @Nullable Format trackFormat,
                int trackSelectionReason,
                @Nullable Object trackSelectionData,
                long mediaStartTimeUs,
                long mediaEndTimeUs,
                IOException error,
                boolean wasCanceled) {
            TrackSegment mediaLoadData =
                    new TrackSegment(
                            dataType,
                            trackType,
                            trackFormat,
                            trackSelectionReason,
                            trackSelectionData,
                            adjustMediaTime(mediaStartTimeUs),
                            adjustMediaTime(mediaEndTimeUs));
            dispatchLoadError(request, mediaLoadData, error, wasCanceled);
        }


        public void dispatchLoadError(
                MediaRequest loadEventInfo,
                TrackSegment mediaLoadData,
                IOException error,
                boolean wasCanceled) {
            for (HandlerListenerPair handlerAndListener : listeners) {
                MediaSourceEventListener listener = handlerAndListener.listener;
                Util.postOrRun(handlerAndListener.handler, () -> notifyLoadError(listener, loadEventInfo, mediaLoadData, error, wasCanceled));
            }
        }

        public void upstreamDiscarded(
                int trackType,
                @Nullable Format trackFormat,
                int trackSelectionReason,
                @Nullable Object trackSelectionData,
                long mediaStartTimeUs) {
            TrackSegment mediaData =
                    new TrackSegment(
                            C.DATA_TYPE_MEDIA,
                            trackType,
                            trackFormat,
                            trackSelectionReason,
                            trackSelectionData,
                            adjustMediaTime(mediaStartTimeUs),
                            C.TIME_UNSET);
            dispatchUpstreamDiscarded(mediaData);
        }

        public void dispatchUpstreamDiscarded(TrackSegment mediaLoadData) {
            for (HandlerListenerPair handlerAndListener : listeners) {
                MediaSourceEventListener listener = handlerAndListener.listener;
                Util.postOrRun(handlerAndListener.handler, () -> notifyUpstreamDiscarded(listener, mediaLoadData));
            }
        }

        public void downstreamFormatChanged(
                int trackType, long mediaTimeUs, long mediaWallClockTimeUs) {
            TrackSegment mediaData =
                    new TrackSegment(
                            C.DATA_TYPE_MEDIA,
                            trackType,
                            null,
                            C.SELECTION_REASON_ADAPTIVE,
                            null,
                            adjustMediaTime(mediaTimeUs),
                            adjustMediaTime(mediaWallClockTimeUs));
            dispatchDownstreamFormatChanged(mediaData);
        }

        public void dispatchDownstreamFormatChanged(TrackSegment mediaLoadData) {
            MediaPeriodId localMediaPeriodId =
                    Assertions.checkNotNull(mediaPeriodId);
            for (HandlerListenerPair handlerAndListener : listeners) {
                MediaSourceEventListener listener = handlerAndListener.listener;
                Util.postOrRun(handlerAndListener.handler, () -> notifyDownstreamFormatChanged(listener, localMediaPeriodId, mediaLoadData));
            }
        }

        private long adjustMediaTime(long mediaTimeUs) {
            long mediaTimeMs = Util.usToMs(mediaTimeUs);
            return mediaTimeMs == C.TIME_UNSET
                    ? C.TIME_UNSET
                    : (mediaTimeOffsetMs + mediaTimeMs);
        }

        private void notifyLoadStarted(
                MediaSourceEventListener listener, MediaRequest loadEventInfo, TrackSegment mediaLoadData) {
            listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void notifyLoadCompleted(
                MediaSourceEventListener listener, MediaRequest loadEventInfo, TrackSegment mediaLoadData) {
            listener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void notifyLoadCanceled(
                MediaSourceEventListener listener, MediaRequest loadEventInfo, TrackSegment mediaLoadData) {
            listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void notifyLoadError(
                MediaSourceEventListener listener,
                MediaRequest loadEventInfo,
                TrackSegment mediaLoadData,
                IOException error,
                boolean wasCanceled) {
            listener.onLoadError(
                    windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
        }

        private void notifyUpstreamDiscarded(
                MediaSourceEventListener listener, TrackSegment mediaLoadData) {
            listener.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData);
        }

        private void notifyDownstreamFormatChanged(
                MediaSourceEventListener listener,
                MediaPeriodId localMediaPeriodId,
                TrackSegment mediaLoadData) {
            listener.onDownstreamFormatChanged(windowIndex, localMediaPeriodId, mediaLoadData);
        }
    }
}
