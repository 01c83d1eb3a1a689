/*
 * Defers a configuration lookup. Each instance holds one provider and a numeric selector, and each
 * call to invoke forwards that provider to one of ten static accessors and returns whatever that
 * accessor returns. Nothing is computed or cached here, so every invoke repeats the lookup.
 */
package app.configuration;

import ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider;

import kotlin.jvm.functions.Function0;

/**
 * {@link Function0} supplier that returns the value computed for the captured
 * {@code NewsConfigurationProvider} by the member of
 * {@code NewsConfigurationProvider$getNewsConfiguration$1} selected by
 * {@code kind}.
 */
public final class ConfigurationSupplier implements Function0 {
    /**
     * Selector fixed at construction. Values 0 through 8 each pick a dedicated accessor, and every
     * other value, including negatives, falls through to provideElement.
     */
    public final int kind;
    public final NewsConfigurationProvider target;

    /**
     * Stores the arguments as given, with no null or range check, so a null target is passed on to
     * the accessor unchanged.
     */
    public ConfigurationSupplier(NewsConfigurationProvider target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Because kind is final, the branch taken is the same for every call on one instance; for
        // example, kind 9 and kind 42 both reach provideElement.
        switch (kind) {
            case 0: return ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider$getNewsConfiguration$1.provideValue(target);
            case 1: return ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider$getNewsConfiguration$1.provideSetting(target);
            case 2: return ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider$getNewsConfiguration$1.provideOption(target);
            case 3: return ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider$getNewsConfiguration$1.provideEntry(target);
            case 4: return ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider$getNewsConfiguration$1.provideParameter(target);
            case 5: return ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider$getNewsConfiguration$1.provideProperty(target);
            case 6: return ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider$getNewsConfiguration$1.provideAttribute(target);
            case 7: return ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider$getNewsConfiguration$1.provideDetail(target);
            case 8: return ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider$getNewsConfiguration$1.provideComponent(target);
            default: return ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider$getNewsConfiguration$1.provideElement(target);
        }
    }
}
