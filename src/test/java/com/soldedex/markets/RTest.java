/*
 * Robolectric tests that check the generated R class against the packaged resources. Every R field
 * must map back to its own fully qualified resource name, and drawables and raw files must
 * actually load. Selected string, integer and color values, the splash theme's attributes, and the
 * manifest label and theme must match fixed expectations. All tests share one application instance
 * and its Resources.
 */
package com.soldedex.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyFieldOfRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // Style fields use underscores where the resource name has dots, so Theme_App_SplashScreen
        // is compared as Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals("com.soldedex.markets:" + type.getSimpleName() + "/" + name, res.getResourceName(id));
        if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(name, app.getDrawable(id));
        } else if (type == R.raw.class) {
          // Opening and closing the stream proves the raw file is present, since openRawResource
          // throws for a missing resource.
          res.openRawResource(id).close();
        }
      }
    }
  }

  @Test
  public void valuesReadThroughR() {
    assertEquals("markets", app.getString(R.string.app_name));
    assertEquals("contain", app.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", app.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("automatic", app.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", app.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // getColor returns packed ARGB ints, so the leading ff is full opacity.
    assertEquals(0xff023c69, app.getColor(R.color.colorPrimary));
    assertEquals(0xffffffff, app.getColor(R.color.colorPrimaryDark));
    assertEquals(0xffffffff, app.getColor(R.color.iconBackground));
    assertEquals(0xffffffff, app.getColor(R.color.splashscreen_background));
  }

  @Test
  public void splashThemeResolvesItsColors() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedValue value = new TypedValue();
    // With resolveRefs false, value.data keeps the referenced color resource id instead of the
    // color, which is why it is compared with R.color ids.
    theme.resolveAttribute(android.R.attr.windowBackground, value, false);
    assertEquals(R.color.splashscreen_background, value.data);
    theme.resolveAttribute(android.R.attr.colorPrimary, value, false);
    assertEquals(R.color.colorPrimary, value.data);
  }

  @Test
  public void manifestNamesLabelAndTheme() {
    assertEquals("markets", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
  }
}
