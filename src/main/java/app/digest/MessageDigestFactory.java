/*
 * Factory for Glide's FactoryPools that builds each new pooled entry as a fresh SHA-256
 * MessageDigest wrapped in PoolableMessageDigest.
 */
package app.digest;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MessageDigestFactory implements FactoryPools.Factory {
    @Override // com.bumptech.glide.util.pool.FactoryPools.Factory
    public final Object create() {
        try {
            return new PoolableMessageDigest(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked because create declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
