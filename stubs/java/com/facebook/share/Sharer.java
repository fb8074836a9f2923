/* Stand-in for the Facebook SDK's Sharer (the served 5.15.3 AAR initialises only with a Facebook app id, which this app does not have). */
package com.facebook.share;

public interface Sharer {
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
