package kt.router.api;

public final class BuildConfig {
}
