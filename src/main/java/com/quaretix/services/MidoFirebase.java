/*
 * Builds Firebase Realtime Database references under a fixed events tree and holds a lazily
 * created FirebaseAuth for signing in with custom tokens. Each getter resolves the root afresh
 * through getRootReference from the stored URL, using the given FirebaseApp or the default app
 * when none was passed, and then appends a path. Most per-user paths take the user id as an
 * argument and splice it in unescaped. Auth state lives in one cached field that getFirebaseAuth
 * fills on first use and signOut clears.
 */
package com.quaretix.services;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class MidoFirebase {
    /**
     * Empty until setUserId is called; among the getters, only getGroupDeletedReference builds its
     * path from this field.
     */
    private String userId = "";
    /**
     * Null until getFirebaseAuth first runs, and null again after signOut; read it through
     * getFirebaseAuth rather than directly.
     */
    FirebaseAuth firebaseAuth;
    String referenceUrl;
    FirebaseApp firebaseApp;

    /**
     * A null app makes every lookup use the default Firebase instances. The url is not checked
     * here, so a bad value only shows up when getRootReference parses it.
     */
    public MidoFirebase(String url, FirebaseApp app) {
        referenceUrl = url;
        firebaseApp = app;
    }

    public DatabaseReference getClustersReference(String userId) {
        // Concatenation turns a null userId into the literal segment null, e.g.
        // events/users/null/clusters, rather than failing.
        String keyPath = "events/users/" + userId + "/clusters";
        return getRootReference().child(keyPath);
    }

    public DatabaseReference getConfigsReference() {
        return getRootReference().child("events/configs");
    }

    public DatabaseReference getGameDrawsReference(String gameId) {
        String keyPath = "events/games/" + gameId + "/draws";
        return getRootReference().child(keyPath);
    }

    public DatabaseReference getGroupReference(String groupId) {
        String keyPath = "events/groups/" + groupId;
        return getRootReference().child(keyPath);
    }

    public DatabaseReference getGroupDrawsReference(String groupId) {
        String keyPath = "events/groups/" + groupId + "/draws";
        return getRootReference().child(keyPath);
    }

    /**
     * Unlike the other getters this one is relative: it appends members to whatever reference it
     * is given, e.g. a getClustersReference result yields events/users/{id}/clusters/members.
     */
    public DatabaseReference getMembersReference(DatabaseReference clusterReference) {
        return clusterReference.child("members");
    }

    public DatabaseReference getGroupMembersReference(String groupId) {
        String keyPath = "events/groups/" + groupId + "/members";
        return getRootReference().child(keyPath);
    }

    public DatabaseReference getSecureOrderCompletedReference(String userId) {
        String keyPath = "events/users/" + userId + "/secureOrderCompleted";
        return getRootReference().child(keyPath);
    }

    /**
     * The root is looked up again on every call instead of being cached, so each getter reflects
     * the current FirebaseApp field and URL.
     */
    public DatabaseReference getRootReference() {
        if (firebaseApp == null) {
            return FirebaseDatabase.getInstance().getReferenceFromUrl(referenceUrl);
        } else {
            return FirebaseDatabase.getInstance(firebaseApp).getReferenceFromUrl(referenceUrl);
        }
    }

    public DatabaseReference getTicketThanksReference(String userId) {
        String keyPath = "events/users/" + userId + "/ticketThanks";
        return getRootReference().child(keyPath);
    }

    public DatabaseReference getGiftsReference(String userId) {
        String keyPath = "events/users/" + userId + "/gifts";
        return getRootReference().child(keyPath);
    }

    public DatabaseReference getGroupDeletedReference(String unusedUserId) {
        String keyPath = "events/users/" + userId + "/groupDeleted";
        return getRootReference().child(keyPath);
    }

    public DatabaseReference getGroupInvitationsReference(String userId) {
        String keyPath = "events/users/" + userId + "/groupInvitations";
        return getRootReference().child(keyPath);
    }

    public DatabaseReference getWalletReference(String userId) {
        String keyPath = "events/users/" + userId + "/wallet";
        return getRootReference().child(keyPath);
    }

    /**
     * The getters from here on are package-private, reachable only within com.quaretix.services.
     */
    DatabaseReference getWalletLoadReference(String userId) {
        String keyPath = "events/users/" + userId + "/walletLoad";
        return getRootReference().child(keyPath);
    }

    DatabaseReference getClientFlagsReference(String userId) {
        String keyPath = "events/users/" + userId + "/clientFlags";
        return getRootReference().child(keyPath);
    }

    DatabaseReference getCheckGameDrawReference(String userId) {
        String keyPath = "events/users/" + userId + "/checkGameDraw";
        return getRootReference().child(keyPath);
    }

    DatabaseReference getAdvancePlayFinishedReference(String userId) {
        String keyPath = "events/users/" + userId + "/advancePlayFinished";
        return getRootReference().child(keyPath);
    }

    DatabaseReference getAssignAllFeedsReference() {
        return getRootReference().child("events/feeds/assignAll");
    }

    DatabaseReference getAuditTrailReference(String userId) {
        // Feed paths nest one level deeper, under the user's feeds node, e.g.
        // events/users/42/feeds/auditTrail.
        String keyPath = "events/users/" + userId + "/feeds/auditTrail";
        return getRootReference().child(keyPath);
    }

    DatabaseReference getNoticesReference(String userId) {
        String keyPath = "events/users/" + userId + "/feeds/notices";
        return getRootReference().child(keyPath);
    }

    DatabaseReference getOffersReference(String userId) {
        String keyPath = "events/users/" + userId + "/feeds/offers";
        return getRootReference().child(keyPath);
    }

    DatabaseReference getThanksListReference(String userId) {
        String keyPath = "events/users/" + userId + "/feeds/thanksList";
        return getRootReference().child(keyPath);
    }

    DatabaseReference getSweepstakesReference(String userId) {
        String keyPath = "events/users/" + userId + "/midoSweepstakes";
        return getRootReference().child(keyPath);
    }

    DatabaseReference getFreeTicketsReference(String userId) {
        String keyPath = "events/users/" + userId + "/freeTickets";
        return getRootReference().child(keyPath);
    }

    DatabaseReference getPromotionalOffersReference() {
        return getRootReference().child("events/promotionalOffers");
    }

    DatabaseReference getResendGiftsReference(String userId){
        String keyPath = "events/users/"+ userId + "/resendGifts";
        return getRootReference().child(keyPath);
    }

    DatabaseReference getDeleteGiftBranchLinkReference(String userId) {
        String keyPath = "events/users/" + userId + "/deleteGiftBranchLink";
        return getRootReference().child(keyPath);
    }

    /**
     * Global like configs and promotionalOffers, with no user segment.
     */
    DatabaseReference getRemoteConfigsReference() { return getRootReference().child("events/remoteConfigs"); }


    public void signOut() {
        // Signing out also drops the cached instance, so the next getFirebaseAuth call fetches it
        // again; calling this before any auth use does nothing.
        if(null!= firebaseAuth) {
            firebaseAuth.signOut();
            firebaseAuth = null;
        }
    }

    public FirebaseAuth getFirebaseAuth(){
        if(null == firebaseAuth) {
            // The explicitly passed app wins; otherwise FirebaseApp.getInstance() supplies the
            // default app, which must already be initialized.
            if (firebaseApp != null) {
                firebaseAuth = FirebaseAuth.getInstance(firebaseApp);
            } else {
                firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance());
            }
        }
        return firebaseAuth;
    }

    public void signInWithCustomToken(String token, OnCompleteListener<AuthResult> listener){
        // Goes through getFirebaseAuth, so sign-in works even if auth was never touched or was
        // cleared by signOut. The listener fires once the task completes, on success or failure.
        getFirebaseAuth().signInWithCustomToken(token).addOnCompleteListener(listener);
    }

    public void setUserId(String userId) {
        // Only affects getGroupDeletedReference; the other per-user getters take their own id.
        this.userId = userId;
    }

}
