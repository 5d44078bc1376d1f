/*
 * Holds the fields of a session identifier and turns them into #-joined key text, where type
 * decides which fields take part. getKey uses primaryId, secondaryId and a timestamp for types 1,
 * 3, 4 and 5, and fieldG, fieldH and fieldI for type 2. equals and hashCode also pick their fields
 * by type. copy duplicates every field and is what clone returns.
 */
package unnamed;

/** 
 * A key to identify a session. Which fields take part in the key depends on {@link #type}.
 */
public final class SessionKey {
	/** type of session, 1 to 5 */
	public int type = 0;
	/** whether or not key is active */
	public boolean active = false;
	
	public int primaryId = 0;
	public int secondaryId = 0;
	public int tertiaryId = 0;
	public int timestamp = 0;
	public long longValue = 0;
	
	public int fieldE = 0;
	public int fieldF = 0;
	public int fieldG = 0;
	public int fieldH = 0;
	public int fieldI = 0;
	public int priority = -113;

	public SessionKey(int type, boolean active) {
		this.type = type;
		this.active = active;
	}
	
	public short shortValue = 0;

	/**
	 * Builds the key text for the current type, or null for an unsupported type.
	 */
	public final String getKey() {
		String pkey = null;
		switch (this.type) {
		case 1:
		case 3:
		case 4:
			// Type 1 with primaryId 7, secondaryId 9 and timestamp 42 gives 1#7#9#0#42; the fourth
			// part is always 0.
			pkey = this.type + "#" + primaryId + "#" + secondaryId + "#" + "0" + "#" + this.getTimestamp();
			break;
		case 2:
			pkey = this.type + "#" + fieldG + "#" + fieldH + "#" + fieldI;
			break;
		case 5:	
			// getTimestamp returns longValue for type 5, so longValue 123 gives 5#7#9#0#123.
			pkey = this.type + "#" + primaryId + "#" + secondaryId + "#" + "0" + "#" + this.getTimestamp();
			break;
		default:
			// Any other type leaves pkey null.
			break;
		}
		return pkey;
	}

	/**
	 * Type 5 keys use longValue in place of the int timestamp.
	 */
	public final long getTimestamp() {
		long ts = timestamp;
		if(this.type == 5) {
			ts = longValue;
		} 
		
		return ts;
	}
	
	/** key prefixed with the enabled flag (1 or 0), or an empty string when there is no key */
	public final String getKeyWithPrefix() {
		String pkey = getKey();
		if(pkey != null && pkey.length() > 0) {
			// The enabled field sets the prefix, not active; an enabled type 2 key with fieldG 1,
			// fieldH 2 and fieldI 3 gives 1#2#1#2#3.
			pkey = ((enabled ? 1 : 0) + "#" + pkey);
		} else {
			pkey = "" ;
		}
		return pkey;
	}
	
	@Override
	public final Object clone() throws CloneNotSupportedException {
		// Delegates to copy, so clone works even though the class does not implement Cloneable.
		return copy();
	}

	public final SessionKey copy() {
		
		// The constructor copies type and active, and the rest is assigned one field at a time;
		// all fields are primitives, so the copy shares no state.
		SessionKey newkey = new SessionKey(this.type, this.active);
		newkey.primaryId = primaryId;
		newkey.secondaryId = secondaryId;
		newkey.tertiaryId = tertiaryId;
		newkey.timestamp = timestamp;
		newkey.longValue = longValue;
		newkey.fieldE = fieldE;
		newkey.fieldF = fieldF;
		newkey.fieldG = fieldG;
		newkey.fieldH = fieldH;
		newkey.fieldI = fieldI;
		newkey.priority = priority;
		newkey.shortValue = shortValue;
		newkey.upperBoundL = upperBoundL;
		newkey.upperBoundM = upperBoundM;
		newkey.upperBoundN = upperBoundN;
		
		newkey.enabled = enabled;
		newkey.level = level;
		newkey.longMarker = longMarker;
		
		return newkey;
	}

	/**
	 * session key comparison
	 */
	@Override
	public final boolean equals(Object anObject) {
		if (anObject == null) {
			return false;
		}
		if (anObject instanceof SessionKey) {
			SessionKey oSessionKey = (SessionKey) anObject;
			// Switches on the other key's type and then requires this.type to match; types 1, 3
			// and 4 compare tertiaryId, timestamp and secondaryId but not primaryId.
			switch (oSessionKey.type) {
			case 1:
				if (this.type != 1) {
					return false;
				}
				if (oSessionKey.tertiaryId == this.tertiaryId
						&& oSessionKey.timestamp == this.timestamp
						&& oSessionKey.secondaryId == this.secondaryId) {
					return true;
				}

				break;
			case 2:
				if (this.type != 2) {
					return false;
				}
				if (oSessionKey.fieldI == this.fieldI
						&& oSessionKey.fieldH == this.fieldH
						&& oSessionKey.fieldG == this.fieldG) {
					return true;
				}
				break;
			case 3:
				if (this.type != 3) {
					return false;
				}
				if (oSessionKey.tertiaryId == this.tertiaryId
						&& oSessionKey.timestamp == this.timestamp
						&& oSessionKey.secondaryId == this.secondaryId) {
					return true;
				}
				break;
			case 4:
				if (this.type != 4) {
					return false;
				}
				if (oSessionKey.tertiaryId == this.tertiaryId
						&& oSessionKey.timestamp == this.timestamp
						&& oSessionKey.secondaryId == this.secondaryId) {
					return true;
				}
				break;
			case 5:
				if (this.type != 5) {
					return false;
				}
				// Type 5 compares tertiaryId, longValue and upperBoundN.
				if (oSessionKey.tertiaryId == this.tertiaryId
						&& oSessionKey.longValue == this.longValue
						&& oSessionKey.upperBoundN == this.upperBoundN) {
					return true;
				}
				break;
			default:
				return false;
			}
		}

		// Also reached when the types match but a field differs, since each such case breaks out
		// of the switch.
		return false;
	}

	@Override
	public final int hashCode() {
		int h = 0;
		// Adds the string hashes of type and of the three fields that equals compares for that
		// type, so keys that are equal hash alike.
		h += String.valueOf(this.type).hashCode();
		
		if (this.type == 2) {
			h += String.valueOf(this.fieldI).hashCode()
			+ String.valueOf(this.fieldH).hashCode()
			+ String.valueOf(this.fieldG).hashCode();
		} else if (this.type == 5) {
			h += String.valueOf(this.tertiaryId).hashCode()
			+ String.valueOf(this.longValue).hashCode()
			+ String.valueOf(this.upperBoundN).hashCode();
		} else {
			//tertiaryId, timestamp, secondaryId
			h += String.valueOf(this.tertiaryId).hashCode()
			+ String.valueOf(this.timestamp).hashCode()
			+ String.valueOf(this.secondaryId).hashCode();
		}
		return h;
	}
	
	/**
	 * The flag that getKeyWithPrefix writes as 1 or 0; it is separate from active.
	 */
	public boolean enabled = true;
	
	public int level = 99;
	
	public long longMarker = 0L;

	public int upperBoundL = 32767;
	public int upperBoundM = Integer.MAX_VALUE;
	public int upperBoundN = Integer.MAX_VALUE;
}
