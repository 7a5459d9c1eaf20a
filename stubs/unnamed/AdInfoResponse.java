// Stand-in for Play services' advertising-id info: the id and its limit-tracking flag.
package unnamed;

class AdInfoResponse {
    private final String id;
    private final boolean limitEnabled;

    AdInfoResponse(String id, boolean limitEnabled) {
        this.id = id;
        this.limitEnabled = limitEnabled;
    }

    String getId() {
        return id;
    }

    boolean isLimitEnabled() {
        return limitEnabled;
    }
}
