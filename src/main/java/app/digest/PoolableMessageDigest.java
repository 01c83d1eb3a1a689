/*
 * Pairs a MessageDigest with a StateVerifier so it can sit in a FactoryPools pool; b() returns the
 * one verifier made with the object on every call.
 */
package app.digest;

import pool.StateVerifier;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;

public final class PoolableMessageDigest implements FactoryPools.Poolable {
    public final StateVerifier state = new StateVerifier();
    public final MessageDigest messageDigest;

    public PoolableMessageDigest(MessageDigest md) {
        this.messageDigest = md;
    }

    @Override
    public final StateVerifier b() {
        return this.state;
    }
}
