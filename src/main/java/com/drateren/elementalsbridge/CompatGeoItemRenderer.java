/*
 * Builds a lazy supplier for a GeckoLib item's renderer, looked up by reflection. On its first
 * get, the supplier calls the item's public createRenderer(Consumer), keeps whatever value the
 * consumer receives, and caches it. Errors are printed to standard error and leave null cached.
 */
package com.drateren.elementalsbridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Supplier;

import software.bernie.geckolib.animatable.GeoItem;

public final class CompatGeoItemRenderer {
  private CompatGeoItemRenderer() {}

  public static Supplier<Object> makeRenderer(GeoItem item) {
    return new Supplier<>() {
      // Holds the result. It stays null unless createRenderer passes a value to the consumer.
      private final Object[] renderer = new Object[1];
      private boolean attempted;

      @Override
      public Object get() {
        // Only one creation attempt; later calls return the cached result, even if it is null.
        if (this.attempted) {
          return this.renderer[0];
        }

        this.attempted = true;
        try {
          // getMethod sees only public methods, inherited ones included. If none matches,
          // NoSuchMethodException falls to the second catch.
          Method createRenderer = item.getClass().getMethod("createRenderer", Consumer.class);
          createRenderer.setAccessible(true);
          Object[] cache = new Object[1];
          // The lambda keeps the last value it is given. If createRenderer never calls it, the
          // result stays null.
          createRenderer.invoke(item, (Consumer<Object>) value -> cache[0] = value);
          this.renderer[0] = cache[0];
        } catch (InvocationTargetException exception) {
          // Unwraps the exception thrown inside createRenderer, so the real cause's stack trace is
          // printed.
          Throwable cause = exception.getCause() == null ? exception : exception.getCause();
          System.err.println("[Elementals GeckoLib Bridge] createRenderer failed for " + item.getClass().getName());
          cause.printStackTrace();
        } catch (Throwable throwable) {
          System.err.println("[Elementals GeckoLib Bridge] createRenderer lookup failed for " + item.getClass().getName());
          throwable.printStackTrace();
        }

        return this.renderer[0];
      }
    };
  }
}
