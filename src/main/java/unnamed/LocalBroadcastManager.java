/*
 * Delivers Intents to BroadcastReceivers registered with this in-process singleton, with no system
 * broadcast involved. registerReceiver files each receiver and filter pair twice, once by receiver
 * and once by action. enqueueBroadcast matches an intent against the records for its action and
 * queues the hits, and executePendingBroadcasts drains that queue, either later on the main looper
 * through the handler or at once from sendBroadcast. The two maps and the pending list all use the
 * receivers map as their lock, while onReceive calls run outside it.
 */
package unnamed;

import androidx.annotation.NonNull;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class LocalBroadcastManager {
    private static final boolean DEBUG = false;
    private static final String TAG = "LocalBroadcastManager";
    public static final int MSG_EXEC_PENDING = 1;
    /**
     * Created lazily by getInstance and guarded by LOCK.
     */
    private static LocalBroadcastManager sInstance;

    private static final Object LOCK = new Object();
    private final Context appContext;
    /**
     * Each receiver's records, one per registerReceiver call; unregisterReceiver uses it to find
     * everything to remove.
     */
    private final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receivers = new HashMap();
    /**
     * Records keyed by action string; they are the same ReceiverRecord objects held in receivers,
     * so setting dead on one is seen from both maps.
     */
    private final HashMap<String, ArrayList<ReceiverRecord>> actionToReceivers = new HashMap();
    /**
     * Broadcasts already matched but not yet delivered; only executePendingBroadcasts empties it.
     */
    private final ArrayList<BroadcastRecord> pendingBroadcasts = new ArrayList();
    private final Handler handler;

    @NonNull
    public static LocalBroadcastManager getInstance(@NonNull Context context) {
        // The instance stores the application context rather than the caller's context; once the
        // instance exists, later calls ignore their argument.
        synchronized(LOCK) {
            if(sInstance == null) {
                sInstance = new LocalBroadcastManager(context.getApplicationContext());
            }

            return sInstance;
        }
    }

    private LocalBroadcastManager(Context context) {
        this.appContext = context;
        // Bound to the main looper, so broadcasts delivered through MSG_EXEC_PENDING reach
        // receivers on the main thread.
        this.handler = new Handler(context.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case MSG_EXEC_PENDING:
                        LocalBroadcastManager.this.executePendingBroadcasts();
                        return;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Registering the same receiver twice adds a second record, so an intent matching both filters
     * reaches it twice; a filter with no actions is stored but never matched.
     */
    public void registerReceiver(@NonNull BroadcastReceiver receiver, @NonNull IntentFilter filter) {
        synchronized(this.receivers) {
            ReceiverRecord receiverRecord = new ReceiverRecord(filter, receiver);
            ArrayList<ReceiverRecord> filters = this.receivers.get(receiver);
            if(filters == null) {
                filters = new ArrayList(1);
                this.receivers.put(receiver, filters);
            }

            filters.add(receiverRecord);

            for(int index = 0; index < filter.countActions(); ++index) {
                String action = filter.getAction(index);
                ArrayList<ReceiverRecord> entries = this.actionToReceivers.get(action);
                if(entries == null) {
                    entries = new ArrayList(1);
                    this.actionToReceivers.put(action, entries);
                }

                entries.add(receiverRecord);
            }

        }
    }

    public void unregisterReceiver(@NonNull BroadcastReceiver receiver) {
        synchronized(this.receivers) {
            ArrayList<ReceiverRecord> filters = this.receivers.remove(receiver);
            if(filters == null) {
                return;
            }

            // Every record of the receiver is marked dead, so broadcasts already queued skip it
            // even though their matched lists still hold it.
            for(int index = filters.size() - 1; index >= 0; --index) {
                ReceiverRecord receiverRecord = filters.get(index);
                receiverRecord.dead = true;

                for(int index1 = 0; index1 < receiverRecord.filter.countActions(); ++index1) {
                    String action = receiverRecord.filter.getAction(index1);
                    ArrayList<ReceiverRecord> entries = this.actionToReceivers.get(action);
                    if(entries != null) {
                        // Walks backwards so that removing index2 does not shift entries still to
                        // be checked; it removes every record of this receiver under the action,
                        // not only this filter's.
                        for(int index2 = entries.size() - 1; index2 >= 0; --index2) {
                            ReceiverRecord receiverRecord1 = entries.get(index2);
                            if(receiverRecord1.receiver == receiver) {
                                receiverRecord1.dead = true;
                                entries.remove(index2);
                            }
                        }

                        // Action keys with no receivers left are dropped, so enqueueBroadcast
                        // finds no entries for them.
                        if(entries.size() <= 0) {
                            this.actionToReceivers.remove(action);
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns true only if at least one record matched; the intent is then queued, and one
     * MSG_EXEC_PENDING message is posted unless one is already waiting.
     */
    public boolean enqueueBroadcast(@NonNull Intent intent) {
        synchronized(this.receivers) {
            boolean debugging;
            String reason;
            String action = intent.getAction();
            // Resolved once here, so every filter.match call below is given the same type.
            String type = intent.resolveTypeIfNeeded(this.appContext.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // Intent.FLAG_DEBUG_LOG_RESOLUTION turns on verbose matching logs
            if((intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0) {
                debugging = true;
            } else {
                debugging = false;
            }

            if(debugging) {
                Log.v(TAG, "Resolving type " + type + " scheme " + scheme + " of intent " + intent);
            }

            // Only records registered under the intent's exact action are tried.
            ArrayList<ReceiverRecord> entries = this.actionToReceivers.get(intent.getAction());
            if(entries != null) {
                if(debugging) {
                    Log.v(TAG, "Action list: " + entries);
                }
                int index = 0;
                ArrayList matched = null;

                while(index < entries.size()) {
                    ReceiverRecord receiverRecord = entries.get(index);
                    if(debugging) {
                        Log.v(TAG, "Matching against filter " + receiverRecord.filter);
                    }

                    // scheduled skips a record already added to matched during this call, so each
                    // record is queued at most once per intent.
                    if(receiverRecord.scheduled) {
                        if(debugging) {
                            Log.v(TAG, "  Filter\'s target already added");
                        }
                        ++index;
                    } else {
                        // IntentFilter.match returns a non-negative match category on success and
                        // a negative NO_MATCH_* code otherwise, which the debug branch below turns
                        // into a reason.
                        int match = receiverRecord.filter.match(action, type, scheme, data, categories, TAG);
                        if(match >= 0) {
                            if(debugging) {
                                Log.v(TAG, "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }
                            if(matched == null) {
                                matched = new ArrayList();
                            }

                            matched.add(receiverRecord);
                            receiverRecord.scheduled = true;
                            ++index;
                        } else if(debugging) {
                            switch(match) {
                                case IntentFilter.NO_MATCH_CATEGORY:
                                    reason = "category";
                                    break;
                                case IntentFilter.NO_MATCH_ACTION:
                                    reason = "action";
                                    break;
                                case IntentFilter.NO_MATCH_DATA:
                                    reason = "data";
                                    break;
                                case IntentFilter.NO_MATCH_TYPE:
                                    reason = "type";
                                    break;
                                default:
                                    reason = "unknown reason";
                            }
                            Log.v(TAG, "  Filter did not match: " + reason);
                            ++index;
                        } else {
                            ++index;
                        }
                    }
                }

                // The scheduled flags are cleared before returning so that the next broadcast can
                // match these records again.
                if(matched != null) {
                    for(int i = 0; i < matched.size(); ++i) {
                        ((ReceiverRecord)matched.get(i)).scheduled = false;
                    }

                    this.pendingBroadcasts.add(new BroadcastRecord(intent, matched));
                    if(!this.handler.hasMessages(MSG_EXEC_PENDING)) {
                        this.handler.sendEmptyMessage(MSG_EXEC_PENDING);
                    }

                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Delivers on the calling thread. It drains the whole pending queue, including broadcasts
     * queued earlier by other callers, before returning, so the handler message posted by
     * enqueueBroadcast may later find nothing to do.
     */
    public void sendBroadcast(@NonNull Intent intent) {
        if(this.enqueueBroadcast(intent)) {
            this.executePendingBroadcasts();
        }

    }

    /**
     * Loops until the queue is empty, so broadcasts enqueued by a receiver during delivery are
     * handled within the same call.
     */
    public void executePendingBroadcasts() {
        BroadcastRecord[] broadcastRecords;

        while(true) {
            int size;
            synchronized(this.receivers) {
                size = this.pendingBroadcasts.size();
                if(size <= 0) {
                    return;
                }

                // The queue is copied and cleared under the lock, and receivers are then called
                // without holding it.
                broadcastRecords = new BroadcastRecord[size];
                this.pendingBroadcasts.toArray(broadcastRecords);
                this.pendingBroadcasts.clear();
            }

            for(int index = 0; index < size; ++index) {
                BroadcastRecord record = broadcastRecords[index];

                for(int index1 = 0, size1 = record.filters.size(); index1 < size1; ++index1) {
                    ReceiverRecord receiverRecord = record.filters.get(index1);
                    // dead is checked at delivery time, so a receiver unregistered after its
                    // broadcast was queued, even by an earlier receiver in this batch, is skipped.
                    if(!receiverRecord.dead) {
                        receiverRecord.receiver.onReceive(this.appContext, record.intent);
                    }
                }
            }
        }

    }

    /**
     * One registerReceiver call. dead is set by unregisterReceiver, and scheduled is true only
     * while enqueueBroadcast is collecting matches.
     */
    public static final class ReceiverRecord {
        public boolean dead;
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        public boolean scheduled;

        public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }

        @Override
        public String toString() {
            // Used by the debug logging of action lists, and marks records that have been
            // unregistered.
            StringBuilder builder = new StringBuilder(128);
            builder.append("Receiver{");
            builder.append(this.receiver);
            builder.append(" filter=");
            builder.append(this.filter);
            if(this.dead) {
                builder.append(" DEAD");
            }

            builder.append("}");
            return builder.toString();
        }
    }

    /**
     * An intent with the records it matched, captured when it was queued; later unregistering
     * changes only their dead flags.
     */
    public static final class BroadcastRecord {
        public final Intent intent;
        public final ArrayList<ReceiverRecord> filters;

        public BroadcastRecord(Intent intent, ArrayList<ReceiverRecord> filters) {
            this.intent = intent;
            this.filters = filters;
        }
    }
}
