// Stands in for EtsyBlur's BlurConfig (not served): how the backdrop is blurred.
package com.ms_square.etsyblur;

public class BlurConfig {
    final int radius;
    final int downScaleFactor;
    final AsyncPolicy asyncPolicy;
    final boolean debug;

    private BlurConfig(Builder builder) {
        radius = builder.radius;
        downScaleFactor = builder.downScaleFactor;
        asyncPolicy = builder.asyncPolicy;
        debug = builder.debug;
    }

    /**
     * Unlike EtsyBlur's, this Builder cannot set radius or downScaleFactor, so they stay 10 and 4.
     */
    public static class Builder {
        private int radius = 10;
        private int downScaleFactor = 4;
        private AsyncPolicy asyncPolicy;
        private boolean debug;

        public Builder asyncPolicy(AsyncPolicy asyncPolicy) {
            this.asyncPolicy = asyncPolicy;
            return this;
        }

        /** Logs how long each blur took. */
        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public BlurConfig build() {
            return new BlurConfig(this);
        }
    }
}
