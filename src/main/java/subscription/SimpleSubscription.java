/*
 * Concrete AbstractSubscription that adds only its own serialization id.
 */
package subscription;

public final class SimpleSubscription extends AbstractSubscription {
    private static final long serialVersionUID = 6312374661811000451L;
}
