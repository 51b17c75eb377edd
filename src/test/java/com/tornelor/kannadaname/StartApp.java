/*
 * Starts the app as a single test and records what the home screen shows. NATIVE graphics mode and
 * the fixed 360x640 dp qualifiers give the window a real size and real drawing, so the decor view
 * can be rendered into a bitmap.
 */
package com.tornelor.kannadaname;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -q test -Dtest=StartApp): with the OBB in place, runs MyApplicationClass and then
 * HomeActivity, prints the home screen's button words and writes target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		HomeActivity home = startHome();
		// Idles the main looper so posted layout is done first; a zero width or height would make
		// createBitmap throw.
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] {R.id.btn_boy, R.id.btn_girl, R.id.btn_fav, R.id.btn_feedback}) {
			System.out.println("Button: " + ((Button) home.findViewById(id)).getText());
		}
		View screen = home.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/home.png");
	}
}
