package com.lorvemex.android.sdk;

// Result is like a discriminated union where each case represents
// either a result or error
@LorvemexAPIRuntime
public abstract class Result<TypeContent, TypeError> {

    @LorvemexAPIRuntime
    public static final class Success<TypeContent, TypeError> extends Result<TypeContent, TypeError>  {
        /**
         * Stored as Object, not TypeContent, so readers must cast it back.
         */
        public final Object content;
        @LorvemexAPIRuntime
        public Success(TypeContent content) {
            // The 0 is ignored; Result(int) only forwards to the private no-argument constructor.
            super(0);
            this.content = content;
        }
    }

    @LorvemexAPIRuntime
    public static final class Failure<TypeContent, TypeError> extends Result<TypeContent, TypeError> {
        /**
         * Stored as Object, not TypeError, so readers must cast it back.
         */
        public final Object error;
        @LorvemexAPIRuntime
        public Failure(TypeError error) {
            super(0);
            this.error = error;
        }
    }

    /**
     * One shared instance; Companion declares no members.
     */
    public static final Companion Companion = new Companion(0);

    // The int parameter is only a marker; its value is not used.
    public Result(int i) {
        this();
    }

    private Result() {
    }

    public final static class Companion {
        // The int parameter is only a marker; its value is not used.
        public Companion(int i) {
            this();
        }

        private Companion() {
        }
    }
}
