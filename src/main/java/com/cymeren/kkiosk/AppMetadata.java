/*
 * Keeps the in-memory metadata record for one app, identified by a non-empty appId fixed at
 * construction, together with a dirty flag that tells its holder whether anything has changed.
 * Every accessor, and the constructor, asserts through the context's thread checker that it runs
 * on the expected thread. Each setter compares the old and new value before storing and ORs the
 * result into dirty. A run of writes therefore marks the record changed if any one of them changed
 * something, and no method here clears the flag again.
 */
package com.cymeren.kkiosk;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadata {
    public final AppContext context;
    /**
     * Only ever raised by this class: setters OR in their change test, while incrementBundleIndex
     * and a changed setEventNames set it outright. Resetting it is left to whoever holds the
     * record.
     */
    public boolean dirty;
    public long firstOpenTime;
    public long firstActiveTime;
    public long previousSessionTime;
    public long sessionStartTime;
    public long lastSessionEnd;
    public long lastActiveTime;
    public boolean consentGranted;
    public String deviceId;
    public long bundleIndex;
    public String appInstanceId;
    public String packageName;
    public long installTime;
    public long lastConfigTime;
    /**
     * lastBundleTime, lastDeleteTime, totalEngagementTime, totalSessions, lastHeartbeatTime and
     * lastFailureTime have no accessor in this class. They are read and written as plain fields,
     * without the thread assertion and without touching dirty.
     */
    public long lastBundleTime;
    public long lastDeleteTime;
    public String gmpAppId;
    public boolean debugEnabled;
    public List<String> eventNames;
    public String pendingReferrer;
    public long totalEngagementTime;
    public long totalSessions;
    public long lastEventTime;
    public long lastHeartbeatTime;
    public long lastFailureTime;
    public String sessionToken;
    public Boolean analyticsConsent;

    public String appName;

    public String firebaseInstanceId;
    public final String appId;

    public boolean measurementEnabled;
    public String appVersion;

    public AppMetadata(AppContext context, String appId) {
        // Both precondition checks run before any assignment, so a null context or a null or empty
        // appId throws before any field is set. The thread assertion comes last and runs after the
        // fields are already filled.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotEmpty(appId);
        this.context = context;
        this.appId = appId;
        context.getThreadChecker().assertOnThread();
    }

    public final String getAppId() {
        // appId is final, yet its read still goes through the same thread assertion as every other
        // accessor.
        this.context.getThreadChecker().assertOnThread();
        return this.appId;
    }

    public final String getAppName() {
        this.context.getThreadChecker().assertOnThread();
        return this.appName;
    }

    public final void setAppName(String appName) {
        this.context.getThreadChecker().assertOnThread();
        // Equality is decided by Strings.isEqual, so writing the same name again leaves dirty as
        // it was.
        this.dirty |= !Strings.isEqual(this.appName, appName);
        this.appName = appName;
    }

    public final String getGmpAppId() {
        this.context.getThreadChecker().assertOnThread();
        return this.gmpAppId;
    }

    public final void setGmpAppId(String gmpAppId) {
        this.context.getThreadChecker().assertOnThread();
        // Empty input is stored as null, so "" and null count as the same value. For example, with
        // null stored, setGmpAppId("") leaves dirty unchanged, and this setter cannot store an
        // empty string.
        if (TextUtils.isEmpty(gmpAppId)) {
            gmpAppId = null;
        }
        this.dirty |= !Strings.isEqual(this.gmpAppId, gmpAppId);
        this.gmpAppId = gmpAppId;
    }

    public final void setAppInstanceId(String appInstanceId) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= !Strings.isEqual(this.appInstanceId, appInstanceId);
        this.appInstanceId = appInstanceId;
    }

    public final String getAppInstanceId() {
        this.context.getThreadChecker().assertOnThread();
        return this.appInstanceId;
    }

    public final void setFirebaseInstanceId(String firebaseInstanceId) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= !Strings.isEqual(this.firebaseInstanceId, firebaseInstanceId);
        this.firebaseInstanceId = firebaseInstanceId;
    }

    public final String getFirebaseInstanceId() {
        this.context.getThreadChecker().assertOnThread();
        return this.firebaseInstanceId;
    }

    public final void setMeasurementEnabled(boolean measurementEnabled) {
        this.context.getThreadChecker().assertOnThread();
        // Primitive fields compare with != directly. For example, setting true over true ORs in
        // false, which keeps any earlier true in dirty.
        this.dirty |= this.measurementEnabled != measurementEnabled;
        this.measurementEnabled = measurementEnabled;
    }

    public final boolean isMeasurementEnabled() {
        this.context.getThreadChecker().assertOnThread();
        return this.measurementEnabled;
    }

    public final void setConsentGranted(boolean consentGranted) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.consentGranted != consentGranted;
        this.consentGranted = consentGranted;
    }

    public final boolean isConsentGranted() {
        this.context.getThreadChecker().assertOnThread();
        return this.consentGranted;
    }

    public final void setDebugEnabled(boolean debugEnabled) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.debugEnabled != debugEnabled;
        this.debugEnabled = debugEnabled;
    }

    public final boolean isDebugEnabled() {
        this.context.getThreadChecker().assertOnThread();
        return this.debugEnabled;
    }

    public final void setPackageName(String packageName) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= !Strings.isEqual(this.packageName, packageName);
        this.packageName = packageName;
    }

    public final String getPackageName() {
        this.context.getThreadChecker().assertOnThread();
        return this.packageName;
    }

    public final void setInstallTime(long installTime) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.installTime != installTime;
        this.installTime = installTime;
    }

    public final long getInstallTime() {
        this.context.getThreadChecker().assertOnThread();
        return this.installTime;
    }

    public final void setDeviceId(String deviceId) {
        this.context.getThreadChecker().assertOnThread();
        // Same empty-to-null rule as setGmpAppId, so the comparison below sees null for both ""
        // and null.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = null;
        }
        this.dirty |= !Strings.isEqual(this.deviceId, deviceId);
        this.deviceId = deviceId;
    }

    public final String getDeviceId() {
        this.context.getThreadChecker().assertOnThread();
        return this.deviceId;
    }

    public final void setAppVersion(String appVersion) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= !Strings.isEqual(this.appVersion, appVersion);
        this.appVersion = appVersion;
    }

    public final String getAppVersion() {
        this.context.getThreadChecker().assertOnThread();
        return this.appVersion;
    }

    public final void setFirstOpenTime(long firstOpenTime) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.firstOpenTime != firstOpenTime;
        this.firstOpenTime = firstOpenTime;
    }

    public final long getFirstOpenTime() {
        this.context.getThreadChecker().assertOnThread();
        return this.firstOpenTime;
    }

    public final void setLastEventTime(long lastEventTime) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.lastEventTime != lastEventTime;
        this.lastEventTime = lastEventTime;
    }

    public final long getLastEventTime() {
        this.context.getThreadChecker().assertOnThread();
        return this.lastEventTime;
    }

    public final void setLastConfigTime(long lastConfigTime) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.lastConfigTime != lastConfigTime;
        this.lastConfigTime = lastConfigTime;
    }

    public final long getLastConfigTime() {
        this.context.getThreadChecker().assertOnThread();
        return this.lastConfigTime;
    }

    public final void setFirstActiveTime(long firstActiveTime) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.firstActiveTime != firstActiveTime;
        this.firstActiveTime = firstActiveTime;
    }

    public final long getFirstActiveTime() {
        this.context.getThreadChecker().assertOnThread();
        return this.firstActiveTime;
    }

    public final void setLastActiveTime(long lastActiveTime) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.lastActiveTime != lastActiveTime;
        this.lastActiveTime = lastActiveTime;
    }

    public final long getLastActiveTime() {
        this.context.getThreadChecker().assertOnThread();
        return this.lastActiveTime;
    }

    public final void setPreviousSessionTime(long previousSessionTime) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.previousSessionTime != previousSessionTime;
        this.previousSessionTime = previousSessionTime;
    }

    public final long getPreviousSessionTime() {
        this.context.getThreadChecker().assertOnThread();
        return this.previousSessionTime;
    }

    public final void setLastSessionEnd(long lastSessionEnd) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.lastSessionEnd != lastSessionEnd;
        this.lastSessionEnd = lastSessionEnd;
    }

    public final long getLastSessionEnd() {
        this.context.getThreadChecker().assertOnThread();
        return this.lastSessionEnd;
    }

    public final void setSessionStartTime(long sessionStartTime) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.sessionStartTime != sessionStartTime;
        this.sessionStartTime = sessionStartTime;
    }

    public final long getSessionStartTime() {
        this.context.getThreadChecker().assertOnThread();
        return this.sessionStartTime;
    }

    public final void setPendingReferrer(String pendingReferrer) {
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= !Strings.isEqual(this.pendingReferrer, pendingReferrer);
        this.pendingReferrer = pendingReferrer;
    }

    public final String takePendingReferrer() {
        this.context.getThreadChecker().assertOnThread();
        // Reads the referrer, then clears it through setPendingReferrer rather than the field, so
        // the clear is change-tracked like any other write. A second call right after returns
        // null.
        String referrer = this.pendingReferrer;
        setPendingReferrer(null);
        return referrer;
    }

    public final void setAnalyticsConsent(Boolean analyticsConsent) {
        this.context.getThreadChecker().assertOnThread();
        // Raises dirty unless old and new are both null or old equals new. Traces: null→null gives
        // false; null→TRUE gives true because old is null; TRUE→null gives true because
        // TRUE.equals(null) is false; TRUE→TRUE gives false; TRUE→FALSE gives true.
        this.dirty |= !(this.analyticsConsent == null && analyticsConsent == null) && (this.analyticsConsent == null || !this.analyticsConsent.equals(analyticsConsent));
        this.analyticsConsent = analyticsConsent;
    }

    public final Boolean getAnalyticsConsent() {
        this.context.getThreadChecker().assertOnThread();
        return this.analyticsConsent;
    }

    public final void setSessionToken(String sessionToken) {
        this.context.getThreadChecker().assertOnThread();
        // Same empty-to-null normalisation as the other string ids, so "" and null compare equal.
        if (TextUtils.isEmpty(sessionToken)) {
            sessionToken = null;
        }
        this.dirty |= !Strings.isEqual(this.sessionToken, sessionToken);
        this.sessionToken = sessionToken;
    }

    public final String getSessionToken() {
        this.context.getThreadChecker().assertOnThread();
        return this.sessionToken;
    }

    public final void incrementBundleIndex() {
        this.context.getThreadChecker().assertOnThread();
        // Computed in long so the step past Integer.MAX_VALUE can be seen. For example, 2147483647
        // + 1 = 2147483648 passes the test, is logged with the appId passed through
        // LogMessages.sanitize, and becomes 0.
        long nextIndex = this.bundleIndex + 1;
        if (nextIndex > Integer.MAX_VALUE) {
            this.context.getLogger().warnings.warn("Bundle index overflow. appId", LogMessages.sanitize(this.appId));
            nextIndex = 0;
        }
        // The stored index always differs from nextIndex, including on the wrap to 0, so dirty is
        // set without a comparison.
        this.dirty = true;
        this.bundleIndex = nextIndex;
    }

    public final long getBundleIndex() {
        this.context.getThreadChecker().assertOnThread();
        return this.bundleIndex;
    }

    public final void setBundleIndex(long bundleIndex) {
        // The non-negative check runs before the thread assertion and throws
        // IllegalArgumentException for, say, -1. Values above Integer.MAX_VALUE are accepted, and
        // the next incrementBundleIndex then resets them to 0.
        Preconditions.checkArgument(bundleIndex >= 0);
        this.context.getThreadChecker().assertOnThread();
        this.dirty |= this.bundleIndex != bundleIndex;
        this.bundleIndex = bundleIndex;
    }

    public final List<String> getEventNames() {
        this.context.getThreadChecker().assertOnThread();
        // Returns the stored list itself, so changing it in place bypasses both the setter's
        // comparison and dirty.
        return this.eventNames;
    }

    public final void setEventNames(List<String> eventNames) {
        this.context.getThreadChecker().assertOnThread();
        // Skips the write when both lists are null or they are equal element by element in order,
        // via List.equals. For example, ["a","b"] over ["a","b"] returns early, while ["b","a"]
        // counts as a change.
        if ((this.eventNames == null && eventNames == null) || (this.eventNames != null && this.eventNames.equals(eventNames))) {
            return;
        }
        this.dirty = true;
        // Stores a copy, so later edits to the caller's list do not reach the record; null stays
        // null.
        this.eventNames = eventNames != null ? new ArrayList<>(eventNames) : null;
    }
}
