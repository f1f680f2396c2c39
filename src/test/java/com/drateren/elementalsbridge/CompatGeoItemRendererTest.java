/*
 * Checks that makeRenderer builds a lazy provider: the item's createRenderer runs only on the
 * first get, its result is reused per item, and a failure or a bare GeoItem gives null without a
 * retry.
 */
package com.drateren.elementalsbridge;

import static org.junit.Assert.*;

import java.util.Objects;
import java.util.function.Consumer;

import org.junit.Test;
import software.bernie.geckolib.animatable.GeoItem;

public class CompatGeoItemRendererTest {
  /**
   * Counts createRenderer calls so tests can see how often the provider asks for a renderer.
   */
  static class Item implements GeoItem {
    Object renderer = new Object();
    int calls;

    public void createRenderer(Consumer<Object> consumer) {
      this.calls++;
      // A null renderer makes requireNonNull throw, which simulates a failed creation.
      consumer.accept(Objects.requireNonNull(this.renderer));
    }
  }

  @Test
  public void eachItemGetsItsOwnRendererOnce() {
    Item first = new Item();
    Item second = new Item();
    var provider = CompatGeoItemRenderer.makeRenderer(first);
    assertEquals(0, first.calls);
    assertSame(first.renderer, provider.get());
    assertSame(first.renderer, provider.get());
    assertEquals(1, first.calls);
    assertSame(second.renderer, CompatGeoItemRenderer.makeRenderer(second).get());
  }

  @Test
  public void failuresGiveNullAndAreNotRetried() {
    Item broken = new Item();
    broken.renderer = null;
    var provider = CompatGeoItemRenderer.makeRenderer(broken);
    assertNull(provider.get());
    provider.get();
    // Two gets but one call, so the failure is not retried.
    assertEquals(1, broken.calls);
    assertNull(CompatGeoItemRenderer.makeRenderer(new GeoItem() {}).get());
  }
}
