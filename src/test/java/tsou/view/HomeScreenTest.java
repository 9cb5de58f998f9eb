package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LibraryScreen;

import tsou.activity.zhihuinanchong.R;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;
import tsou.widget.XImageView;

/** The home screen, run as the app runs it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Holds the files that sample writes; JUnit deletes them after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void stopServer() {
		// HomeScreen.server keeps only the latest server, so tests that open two screens stop the
		// first one themselves and this stops the second.
		HomeScreen.server.stop(0);
	}

	/** The sample data with its first channels only, and a kind of list replaced by json (or removed). */
	File sample(int channels, String kind, String json) throws Exception {
		// Reads the sample afresh on each call, so the changes below never touch the shared file.
		JsonObject data = JsonParser.parseString(Files.readString(HomeScreen.SAMPLE.toPath())).getAsJsonObject();
		// Removes the entry at index channels until only that many are left; channels 9 removes
		// index 9 until nine remain, and a count at or above the size removes nothing.
		while (data.getAsJsonObject("channel").getAsJsonArray("2496").size() > channels) {
			data.getAsJsonObject("channel").getAsJsonArray("2496").remove(channels);
		}
		// When kind is null every list stays; when kind is set and json is null, that kind is
		// gone, so the server has no list for it and the load fails.
		if (kind != null) {
			data.remove(kind);
		}
		// Both kind and json are passed to swap in a list, as emptyCompanyListLeavesTheRowBlank
		// does with an empty company list.
		if (json != null) {
			data.add(kind, JsonParser.parseString(json));
		}
		// The file is written into the temporary folder, so files the server serves from beside
		// its data are looked up there, not next to the sample.
		File file = folder.newFile();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** The home screen's parts, in the scrolling content. */
	static ViewGroup home(Activity activity) {
		// android.R.id.content holds the ScrollView that MainActivity set as its content, and the
		// scroll view's only child is the vertical home layout.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (ViewGroup) scroll.getChildAt(0);
	}

	/**
	 * Searches only inside row, since each row holds its own gv_normal grid.
	 */
	static GridView grid(View row) {
		return (GridView) row.findViewById(R.id.gv_normal);
	}

	static XImageView tile(GridView grid, int position) {
		return (XImageView) grid.getChildAt(position).findViewById(R.id.item_image);
	}

	/** Taps view and returns the title of the screen it opens. */
	static String opened(View view) {
		view.performClick();
		// Robolectric records the click's startActivity instead of running it, so the next started
		// intent is the one this tap made; a tap that starts nothing gives a null intent and the
		// test fails.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LibraryScreen.class.getName(), intent.getComponent().getClassName());
		// Skip puts the bean's title under "title" for both channels and companies.
		return intent.getStringExtra("title");
	}

	@Test
	public void startShowsTitleBarAboveOtherViewWithTheServersChannels() throws Exception {
		Activity activity = HomeScreen.open(HomeScreen.SAMPLE);

		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, StaticConstant.sWidth);
		ViewGroup home = home(activity);
		assertEquals(2, home.getChildCount());
		assertTrue(home.getChildAt(0) instanceof MainHomeTitleView);
		assertTrue(home.getChildAt(1) instanceof OtherView);

		// The sample's ten channels split as eight in a four-column grid and two in a two-column
		// grid.
		GridView four = grid(activity.findViewById(R.id.llItem1));
		GridView two = grid(activity.findViewById(R.id.llItem2));
		assertEquals(4, four.getNumColumns());
		assertEquals(8, four.getChildCount());
		assertEquals(2, two.getNumColumns());
		assertEquals(2, two.getChildCount());
		// Tiles 0 to 7 come from the first grid and 8 and 9 from the second, so tile i shows
		// channel i+1; at i 9 that is tile 1 of the second grid, channel10.png.
		for (int i = 0; i < 10; i++) {
			XImageView tile = i < 8 ? tile(four, i) : tile(two, i - 8);
			assertEquals("img/channel" + (i + 1) + ".png", tile.getImageURL());
			assertNotNull(tile.getDrawable());
		}
		// Widths scale a 640-wide design to the screen: on a 360-pixel-wide screen a 160 tile is
		// 90 pixels and a 320 tile is 180.
		assertEquals(StaticConstant.sWidth * 160 / 640, tile(four, 0).getLayoutParams().width);
		assertEquals(StaticConstant.sWidth * 320 / 640, tile(two, 0).getLayoutParams().width);
		// Tile 2 of the first grid is the third channel, Transport; tile 1 of the second grid is
		// the tenth channel, Weather.
		assertEquals("Transport", opened(four.getChildAt(2)));
		assertEquals("Weather", opened(two.getChildAt(1)));
	}

	@Test
	public void fewerThanTenChannelsFillSevenAndTwoTilesAndFewerThanSevenLeaveTheSecondGridEmpty() throws Exception {
		// With nine channels, the first grid takes seven and the second takes the last two.
		Activity activity = HomeScreen.open(sample(9, null, null));

		GridView four = grid(activity.findViewById(R.id.llItem1));
		GridView two = grid(activity.findViewById(R.id.llItem2));
		assertEquals(7, four.getChildCount());
		assertEquals("img/channel7.png", tile(four, 6).getImageURL());
		assertEquals(2, two.getChildCount());
		assertEquals("img/channel8.png", tile(two, 0).getImageURL());
		assertEquals("img/channel9.png", tile(two, 1).getImageURL());
		// Stopped here because the next open replaces HomeScreen.server, which leaves @After to
		// stop only the second server.
		HomeScreen.server.stop(0);

		// Five channels fill five tiles of the first grid and none of the second, while the
		// company row still shows the sample's three companies.
		Activity five = HomeScreen.open(sample(5, null, null));
		assertEquals(5, grid(five.findViewById(R.id.llItem1)).getChildCount());
		assertEquals(0, grid(five.findViewById(R.id.llItem2)).getChildCount());
		assertEquals(3, grid(five.findViewById(R.id.llItem2_2)).getChildCount());
	}

	@Test
	public void adBannerShowsTheAdsStyledFromTheSettingsAndScrolls() throws Exception {
		ADLayout banner = HomeScreen.open(HomeScreen.SAMPLE).findViewById(R.id.ad_lay);

		XImageView image = (XImageView) banner.getChildAt(0);
		assertEquals("img/ad1.png", image.getImageURL());
		// Child 1 is the title line, hidden here, while the row of points stays visible with one
		// point for each of the three ads.
		assertEquals(View.GONE, banner.getChildAt(1).getVisibility());
		assertEquals(View.VISIBLE, banner.getADPointLayout().getVisibility());
		assertEquals(3, banner.getADPointLayout().getChildCount());
		assertEquals(81, ((FrameLayout.LayoutParams) banner.getADPointLayout().getLayoutParams()).gravity);
		// Advancing the main looper by the four-second scroll delay runs one auto-scroll step,
		// from the first ad to the second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("img/ad2.png", image.getImageURL());
		// Runs any background work queued since the first settle, before @After stops the server.
		HomeScreen.settle();
	}

	@Test
	public void failedAdFetchLeavesTheBannerUnstyledAndStill() throws Exception {
		// With the ad list removed the fetch fails, so the banner keeps what its constructor
		// built: title shown, no points, points at bottom right.
		ADLayout banner = HomeScreen.open(sample(10, "ad", null)).findViewById(R.id.ad_lay);

		assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
		assertEquals(0, banner.getADPointLayout().getChildCount());
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT,
				((FrameLayout.LayoutParams) banner.getADPointLayout().getLayoutParams()).gravity);
		// No ads were ever set, so show returns at once and no image address is set, however long
		// the looper runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull(((XImageView) banner.getChildAt(0)).getImageURL());
	}

	@Test
	public void companyRowShowsTheCompaniesOfChannel99111() throws Exception {
		// llItem2_2 is the company row, filled from the company list with id 99111.
		GridView row = grid(HomeScreen.open(HomeScreen.SAMPLE).findViewById(R.id.llItem2_2));

		assertEquals(3, row.getChildCount());
		String[] titles = { "Jialing Tea House", "Silk Road Travel", "Xishan Bakery" };
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], ((TextView) row.getChildAt(i).findViewById(R.id.item_title)).getText());
		}
		assertEquals("img/company1.png", tile(row, 0).getImageURL());
		assertNotNull(tile(row, 0).getDrawable());
		assertNull(tile(row, 2).getImageURL());
		assertEquals("Silk Road Travel", opened(row.getChildAt(1)));
	}

	@Test
	public void emptyCompanyListLeavesTheRowBlank() throws Exception {
		// The server answers [] for the empty list, so the load succeeds with no entries rather
		// than failing.
		Activity activity = HomeScreen.open(sample(10, "company", "{'99111': []}"));

		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.llItem2_2)).getChildCount());
	}

	@Test
	public void easyListShowsTheCompaniesInTheSimpleGrid() throws Exception {
		// Uses launch, not open, so easy_list can be set before the loads run and fill the rows.
		Activity activity = HomeScreen.launch(HomeScreen.SAMPLE);
		((OtherView) activity.findViewById(R.id.llItem1).getParent().getParent()).easy_list = true;
		HomeScreen.settle();

		GridView row = grid(activity.findViewById(R.id.llItem2_2));
		assertEquals(3, row.getChildCount());
		assertEquals("img/company2.png", tile(row, 1).getImageURL());
		// The simple grid uses 130 of 640; on a 360-pixel screen 46800 / 640 truncates to 73
		// pixels.
		assertEquals(StaticConstant.sWidth * 130 / 640, tile(row, 1).getLayoutParams().width);
		// The simple grid's items have no title view.
		assertNull(row.getChildAt(0).findViewById(R.id.item_title));
		assertEquals("Xishan Bakery", opened(row.getChildAt(2)));
	}

	@Test
	public void lineViewShowsFourChannelsOrThreeBelowTenAndOpensThem() throws Exception {
		// Makes the home screen a single LINE part, built from VIEW_LINE, for both screens opened
		// below.
		TsouConfig.HOME_DEFINED_TYPE = new TsouConfig.HomePart[] { TsouConfig.HomePart.LINE };
		int[] images = { R.id.image1, R.id.image2, R.id.image3, R.id.image4 };
		String[] titles = { "News", "Government", "Transport", "Travel" };

		// With nine channels the first image is hidden, and images 2 to 4 show channels 1 to 3.
		Activity nine = HomeScreen.open(sample(9, null, null));
		assertEquals(View.GONE, nine.findViewById(R.id.image1).getVisibility());
		// images[i] shows channel i and opens titles[i - 1]; at i 1 that is image2, channel1.png,
		// News.
		for (int i = 1; i < 4; i++) {
			assertEquals("img/channel" + i + ".png", ((XImageView) nine.findViewById(images[i])).getImageURL());
			assertEquals(titles[i - 1], opened(nine.findViewById(images[i])));
		}
		// Stopped before the second open, for the same reason as in the nine-channel test above.
		HomeScreen.server.stop(0);

		Activity ten = HomeScreen.open(HomeScreen.SAMPLE);
		assertEquals(View.VISIBLE, ten.findViewById(R.id.image1).getVisibility());
		for (int i = 0; i < 4; i++) {
			assertEquals("img/channel" + (i + 1) + ".png", ((XImageView) ten.findViewById(images[i])).getImageURL());
			assertEquals(titles[i], opened(ten.findViewById(images[i])));
		}
	}

	@Test
	public void titleBarTellsWhetherAUserIsSet() throws Exception {
		Activity activity = HomeScreen.open(HomeScreen.SAMPLE);
		MainHomeTitleView title = (MainHomeTitleView) home(activity).getChildAt(0);
		// isLoggedIn is read after the screen has opened, so changing userId changes its answer;
		// "1024" counts as set.
		assertFalse(title.isLoggedIn());
		AppShareData.userId = "1024";
		assertTrue(title.isLoggedIn());
		// Put back to the empty default so that later tests start with no user.
		AppShareData.userId = "";
	}
}
