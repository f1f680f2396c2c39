// Stand-in for GeckoLib's GeoItem, which Maven Central does not serve.
package software.bernie.geckolib.animatable;

/**
 * Declares no methods, unlike GeckoLib's.
 */
public interface GeoItem {}
