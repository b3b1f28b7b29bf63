/*
 * Drives the car-model screens (brand lists, price and engine-size filters, search, model detail,
 * pictures, parameter tables, correction, comparison, owner reviews and certification, and a
 * model's posts and videos) through Robolectric as a user would. Each test first registers canned
 * JSON replies by request name with api.reply, because most screens request their data as soon as
 * they start. It then starts a screen, taps views found by their visible text, follows the Intents
 * the app starts, and checks both what the screens show and the form fields api recorded for the
 * last request of each name. The string builders version, table and post, together with the
 * constants, compose those replies. The only state kept across tests is cleared in
 * nothingComparedYet.
 */
package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.man.motor.activity.CanSpzActivity;
import com.zentevia.man.motor.activity.CarDetailActivity;
import com.zentevia.man.motor.activity.CarSearchActivity;
import com.zentevia.man.motor.activity.KouBeiRzCarActivity;
import com.zentevia.man.motor.activity.KoubeiFbActivity;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.MoYouQdetailActivity_car;
import com.zentevia.man.motor.activity.PkListActivity;
import com.zentevia.man.motor.activity.SelectPinPaiDetailActivity;
import com.zentevia.man.motor.base.bean.CarDataBean;
import com.zentevia.man.motor.base.utils.ACache;
import com.zentevia.man.motor.fragment.FragmentDetalCyq;
import com.zentevia.man.motor.fragment.FragmentDetalKouBei;
import com.zentevia.man.motor.fragment.FragmentDetalNews;
import com.zentevia.man.motor.fragment.FragmentDetalVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.zentevia.man.motor.AccountTest.id;
import static com.zentevia.man.motor.RentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car models (brands, filters, model detail, parameters, correction), comparing two
 * versions, owner reviews, and a model's posts and videos.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class CarModelsTest extends AppTest {

    /**
     * Two brands, each with the one-letter value in "ter" that the car tab shows beside the
     * brand's name; their ids (4 and 3) are what the brand screens send back as "id".
     */
    static final String BRANDS = "[{\"id\":\"4\",\"ter\":\"B\",\"vehicle_name\":\"BMW\"},"
            + "{\"id\":\"3\",\"ter\":\"Y\",\"vehicle_name\":\"Yamaha\"}]";
    /**
     * Model 54 of brand 3 with a price, shown as "¥12.00" on its detail screen; the later tests
     * open its detail through detailOf("54", "R1", "12.00").
     */
    static final String R1 = "{\"id\":\"54\",\"vehicle_id\":\"3\",\"model_name\":\"R1\",\"price\":\"12.00\"}";
    /**
     * Model 60 of brand 3 priced "0.00"; it is the model reached through the brand picker in the
     * comparison, review and certification flows, whose only version is 201.
     */
    static final String MT09 = "{\"id\":\"60\",\"vehicle_id\":\"3\",\"model_name\":\"MT-09\",\"price\":\"0.00\"}";
    /** vetcarlist of R1: two years with one version each, three pictures, one related model. */
    static final String R1_DETAIL = "{\"model_data\":{\"model_name\":\"R1\",\"vehicle_id\":\"3\",\"price\":\"12.00\"},"
            + "\"car_de\":[\"2019\",\"2018\"],\"img_count\":\"3\","
            + "\"car_data\":{\"2019\":[" + version("101", "54", "2019款 标准版", "12.00") + "],"
            + "\"2018\":[" + version("102", "54", "2018款 标准版", "11.00") + "]},"
            + "\"img_data\":{\"2019\":[\"http://127.0.0.1:9/a.jpg\",\"http://127.0.0.1:9/b.jpg\"],\"2018\":[\"http://127.0.0.1:9/c.jpg\"]},"
            + "\"related_models\":[{\"id\":\"60\",\"model_name\":\"MT-09\",\"vehicle_id\":\"3\",\"price_min\":\"9.00\"}]}";
    /** vetcarlist of MT-09: one version and no pictures (img_data is then an empty array). */
    static final String MT09_DETAIL = "{\"model_data\":{\"model_name\":\"MT-09\",\"vehicle_id\":\"3\",\"price\":\"0.00\"},"
            + "\"car_de\":[\"2020\"],\"img_count\":\"0\",\"car_data\":{\"2020\":[" + version("201", "60", "2020款 MT-09", "9.00") + "]},"
            + "\"img_data\":[],\"related_models\":[]}";

    /**
     * One version as the model-detail and comparison screens receive it: the id, owning model,
     * name and price vary, while the displacement, cylinders, cooling, style and an empty car_img
     * list stay fixed.
     */
    static String version(String id, String modelId, String name, String price) {
        return "{\"id\":\"" + id + "\",\"model_id\":\"" + modelId + "\",\"car_name\":\"" + name + "\",\"car_price\":\"" + price
                + "\",\"car_displacement\":\"998\",\"number_of_cylinders\":\"4\",\"cooling_mode\":\"水冷\",\"car_style\":\"跑车\",\"car_img\":[]}";
    }

    /**
     * A parameter table (parameter_configuration / vcarpk): per version its id, name, brand and model; the six
     * groups hold 10, 20, 3, 17, 9 and 3 values, one per row title of the screens, the rest "-".
     */
    static String table(String... idNameBrandModel) {
        // The version list and the parameter groups are built in parallel so that entry n of
        // car_paramters belongs to entry n of car_datalist.
        StringBuilder cars = new StringBuilder();
        StringBuilder params = new StringBuilder();
        // The arguments come in groups of four; table("101", "A", "Yamaha", "R1", "102", "B",
        // "Yamaha", "R1") runs for i = 0 and i = 4 and yields two versions. A count that is not a
        // multiple of four runs past the end of the array.
        for (int i = 0; i < idNameBrandModel.length; i += 4) {
            // No comma before the first entry, a comma before each later one, so both arrays stay
            // valid JSON.
            String sep = i == 0 ? "" : ",";
            cars.append(sep).append("{\"id\":\"").append(idNameBrandModel[i]).append("\",\"car_name\":\"")
                    .append(idNameBrandModel[i + 1]).append("\",\"car_price\":\"9.00\"}");
            // basic_parameters keeps dashes(8)'s leading comma because it follows the model,
            // giving 2 + 8 = 10 values; every other group drops that comma with substring(1), so
            // enging_pats holds exactly 20 "-" values, and so on for 3, 17, 9 and 3.
            params.append(sep).append("{\"basic_parameters\":[\"").append(idNameBrandModel[i + 2]).append("\",\"")
                    .append(idNameBrandModel[i + 3]).append("\"").append(dashes(8)).append("],\"enging_pats\":[")
                    .append(dashes(20).substring(1)).append("],\"power_transmission\":[").append(dashes(3).substring(1))
                    .append("],\"car_body_parameters\":[").append(dashes(17).substring(1)).append("],\"wheel_parameters\":[")
                    .append(dashes(9).substring(1)).append("],\"others_parameters\":[").append(dashes(3).substring(1)).append("]}");
        }
        // Wrapped by reply(), so the body carries code 200 like every other canned success.
        return reply("{\"car_datalist\":[" + cars + "],\"car_paramters\":[" + params + "]}");
    }

    /**
     * Each of the n values is written with a comma in front, for example dashes(2) gives ,"-","-";
     * callers either rely on that comma or strip it.
     */
    private static String dashes(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(",\"-\"");
        }
        return sb.toString();
    }

    /** No versions are kept from an earlier comparison. */
    @Before
    public void nothingComparedYet() {
        // The compare screen keeps its chosen versions under this cache key. Removing it before
        // each test keeps one test's comparison from appearing in the next, while
        // compareListKeepsAtMostTwoChosen still relies on the cache within a single test.
        ACache.getInstance(RuntimeEnvironment.getApplication()).remove("cache_pk_key");
    }

    /** The tabs of a model's detail load their lists at once: empty ones unless a test gives others. */
    static void emptyTabs() {
        // The model detail's tab pages request these four lists when it opens. Tests that need
        // content register their own reply after calling this, and the assertions show that the
        // later reply is the one served.
        api.reply("iswoth", reply("{\"status\":1}"));
        api.reply("carcirclelist", reply("[]"));
        api.reply("carcircle_videolist", reply("[]"));
        // wordof_mouth_list with zs 0 and an empty oblist is the no-reviews case.
        api.reply("wordof_mouth_list", reply("{\"pingfen\":{\"zs\":0},\"oblist\":[]}"));
    }

    /**
     * Every detail opened here belongs to brand 3 and has an empty logo; id, name and price are
     * passed as the detail screen reads them from its extras.
     */
    static Intent detailOf(String id, String name, String price) {
        return new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class)
                .putExtra("id", id).putExtra("vehicle_id", "3").putExtra("name", name).putExtra("price", price).putExtra("logo", "");
    }

    /**
     * Walks from the car tab through a brand to a model and checks that the brand and model ids
     * are sent back in the requests that follow.
     */
    @Test
    public void carTabListsBrandsAndOpensAModelWithItsVersions() {
        // A stored session is needed because the screens send the token in their requests.
        signedIn("7", "13800000007");
        emptyTabs();
        // The car tab lists home models and home brands from homepage_car; Honda appears only
        // here, which proves that this reply was used.
        api.reply("homepage_car", reply("{\"model_homepage_data\":[" + R1 + "],"
                + "\"vehicle_homepage_data\":[{\"id\":\"5\",\"vehicle_name\":\"Honda\"}]}"));
        api.reply("vehicle_listad", reply(BRANDS));
        api.reply("comodel", reply("[" + R1 + "," + MT09 + "]"));
        api.reply("vetcarlist", reply(R1_DETAIL));
        MainActivity main = start(MainActivity.class);
        // ll_fg3 is the car tab of the main screen; its data arrives before click() returns
        // because click settles.
        click(main, "ll_fg3");
        assertTrue(shows(main, "Honda") && shows(main, "R1"));
        assertTrue(shows(main, "B") && shows(main, "BMW") && shows(main, "Y") && shows(main, "Yamaha"));

        // tap climbs from the text "Yamaha" to the nearest view with a click listener, which is
        // the brand row.
        tap(main, "Yamaha");
        Activity brand = follow();
        // "3" is Yamaha's id in BRANDS, so the brand screen asks comodel for that brand's models.
        assertEquals("3", api.last("comodel").form.get("id"));
        assertEquals("Yamaha", text(brand, "tv_name"));
        tap(brand, "R1");
        Activity detail = follow();
        // "54" is R1's id, which the detail screen sends as model_id to vetcarlist.
        assertEquals("54", api.last("vetcarlist").form.get("model_id"));
        // header() searches outside the ViewPager because the tab pages reuse some ids.
        assertEquals("¥12.00", ((TextView) header(detail, "tv_price")).getText().toString());
        // The count comes from img_count "3", not from the three URLs listed in img_data.
        assertEquals("3张图片", ((TextView) header(detail, "tv_pic_count")).getText().toString());
        assertTrue(shows(detail, "2019款 标准版") && shows(detail, "MT-09"));
        // Tapping the year "2018" switches the version list to car_data["2018"].
        tap(detail, "2018");
        assertTrue(shows(detail, "2018款 标准版"));
    }

    /**
     * Follows a price shortcut, then narrows by brand and then widens again, checking the count
     * line each time.
     */
    @Test
    public void priceShortcutListsFilteredModelsWithTheirCount() {
        signedIn("7", "13800000007");
        api.reply("homepage_car", reply("{\"model_homepage_data\":[],\"vehicle_homepage_data\":[]}"));
        api.reply("vehicle_listad", reply(BRANDS));
        // homeprice_sg returns two models, so the first count reads "2车型符合条件".
        api.reply("homeprice_sg", reply("[" + R1 + "," + MT09 + "]"));
        api.reply("comodel", reply("[" + MT09 + "]"));
        MainActivity main = start(MainActivity.class);
        click(main, "ll_fg3");
        tap(main, "3-4万");
        Activity sx = follow();
        // The shortcut "3-4万" is sent as price "3".
        assertEquals("3", api.last("homeprice_sg").form.get("price"));
        assertEquals("3-4万", text(sx, "tv_3"));
        assertEquals("2车型符合条件", text(sx, "tv_count"));

        // ll_2 opens the brand filter popup, which pick() then chooses from.
        click(sx, "ll_2");
        pick("Yamaha");
        Map<String, String> form = api.last("comodel").form;
        assertEquals("3", form.get("id"));
        // Picking a brand keeps the price filter, so comodel gets both id and price; its one-model
        // reply sets the count to 1.
        assertEquals("3", form.get("price"));
        assertEquals("1车型符合条件", text(sx, "tv_count"));

        // A reply with code 201 carries no models, and its msg is shown in place of the count.
        api.reply("homeprice_sg", "{\"code\":201,\"msg\":\"暂无符合条件的车型\",\"data\":[]}");
        // Waits past the one-second guard so that the second tap on ll_2 is not dropped.
        tapAgainLater();
        click(sx, "ll_2");
        // "不限" clears the brand, so tv_2 shows "品牌" again.
        pick("不限");
        assertEquals("暂无符合条件的车型", text(sx, "tv_count"));
        assertEquals("品牌", text(sx, "tv_2"));
    }

    @Test
    public void brandPickerFiltersByEngineSizeAtOnce() {
        signedIn("7", "13800000007");
        api.reply("comodel", reply("[" + MT09 + "]"));
        Activity models = start(SelectPinPaiDetailActivity.class,
                new Intent().putExtra("id", "3").putExtra("name", "Yamaha").putExtra("from", "pk").putExtra("logo", ""));
        // Opened from the comparison flow ("from" "pk"), the brand's model list first asks with an
        // empty volume.
        assertEquals("", api.last("comodel").form.get("volume"));
        click(models, "ll_2");
        // The popup entry "150-250cc" goes out as volume "3" with no further tap, as the test name
        // says.
        pick("150-250cc");
        assertEquals("3", api.last("comodel").form.get("volume"));
        assertEquals("150-250cc", text(models, "tv_2"));
    }

    /**
     * A blank keyword is refused before any request; a real search stores history, which a new
     * search screen shows until the user deletes it.
     */
    @Test
    public void searchKeepsItsHistoryAndOpensTheModel() {
        signedIn("7", "13800000007");
        api.reply("search_comodel", reply("[" + R1 + "]"));
        Activity search = start(CarSearchActivity.class);
        // With no history yet, the history block ll_ls is hidden.
        assertEquals(View.GONE, view(search, "ll_ls").getVisibility());
        // Two spaces count as empty: a toast appears and api has recorded no request since its
        // reset before the test.
        searchFor(search, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests().isEmpty());

        searchFor(search, "R1");
        assertEquals("R1", api.last("search_comodel").form.get("keyword"));
        // The result row carries R1's id and price into the detail Intent, checked on
        // nextStarted() without starting it.
        tap(search, "R1");
        Intent detail = nextStarted();
        assertEquals("54", detail.getStringExtra("id"));
        assertEquals("12.00", detail.getStringExtra("price"));

        // A fresh search screen shows ll_ls, so the keyword from the previous search outlived the
        // screen.
        Activity again = start(CarSearchActivity.class);
        assertEquals(View.VISIBLE, view(again, "ll_ls").getVisibility());
        // Tapping the shown entry "宝马" searches with it as the keyword.
        tap(again, "宝马");
        assertEquals("宝马", api.last("search_comodel").form.get("keyword"));
        tapAgainLater();
        // iv_del asks for confirmation in a popup, and "删除" confirms it.
        click(again, "iv_del");
        pick("删除");
        assertEquals(View.GONE, view(again, "ll_ls").getVisibility());
        // Starting yet another search screen proves that the deletion outlived the screen too.
        assertEquals(View.GONE, view(start(CarSearchActivity.class), "ll_ls").getVisibility());
    }

    /**
     * Price "0.00" in model_data turns into "暂无报价"; the picture screen lists years and the
     * parameter screen shows the overview and both versions.
     */
    @Test
    public void modelWithoutQuoteShowsPicturesAndParameterTables() {
        signedIn("7", "13800000007");
        emptyTabs();
        // Only the price inside model_data matches this replacement, because the versions use
        // car_price.
        api.reply("vetcarlist", reply(R1_DETAIL.replace("\"price\":\"12.00\"", "\"price\":\"0.00\"")));
        api.reply("ptvehicle_overview", reply("{\"survey\":[\"雅马哈\",\"跑车\"],\"appearance\":[\"2055/690/1165\"],"
                + "\"dynamic_parameters\":[],\"power_transmission\":[],\"wheel_parameters\":[]}"));
        // The second version's model is "R1 (2018)", so the test can see that values come from the
        // second table entry.
        api.reply("parameter_configuration", table("101", "2019款 标准版", "Yamaha", "R1", "102", "2018款 标准版", "Yamaha", "R1 (2018)"));
        Activity detail = start(CarDetailActivity.class, detailOf("54", "R1", "0.00"));
        assertEquals("暂无报价", ((TextView) header(detail, "tv_price")).getText().toString());

        // iv_pic lies in the header, so it is clicked directly instead of being looked up through
        // view(), which could hit a tab page.
        header(detail, "iv_pic").performClick();
        Activity pics = follow();
        assertEquals("R1", text(pics, "tv_all_title"));
        // The picture screen lists each year of img_data.
        assertTrue(shows(pics, "2019") && shows(pics, "2018"));

        // iv_cspz opens the parameter screen, which requests both the overview (by id and
        // vehicle_id) and the full table (by model_id).
        click(detail, "iv_cspz");
        Activity cspz = follow();
        Map<String, String> overview = api.last("ptvehicle_overview").form;
        assertEquals("54", overview.get("id"));
        assertEquals("3", overview.get("vehicle_id"));
        assertEquals("54", api.last("parameter_configuration").form.get("model_id"));
        // "厂商属性" is a row title of the screen; the other two values come from survey and
        // appearance.
        assertTrue(shows(cspz, "厂商属性") && shows(cspz, "雅马哈") && shows(cspz, "2055/690/1165"));
        assertTrue(shows(cspz, "2019款 标准版") && shows(cspz, "2018款 标准版") && shows(cspz, "R1 (2018)"));
    }

    /**
     * Removing both 2019 URLs leaves "2019":[]; the versions must still be listed for that year
     * and for 2018.
     */
    @Test
    public void modelWhoseFirstYearHasNoPicturesStillListsItsVersions() {
        signedIn("7", "13800000007");
        emptyTabs();
        api.reply("vetcarlist", reply(R1_DETAIL.replace("\"http://127.0.0.1:9/a.jpg\",\"http://127.0.0.1:9/b.jpg\"", "")));
        Activity detail = start(CarDetailActivity.class, detailOf("54", "R1", "12.00"));
        assertTrue(shows(detail, "2019款 标准版"));
        tap(detail, "2018");
        assertTrue(shows(detail, "2018款 标准版"));
    }

    /**
     * Correction goes through a version picker to a one-version table, refuses an empty selection,
     * then sends the ticked row titles.
     */
    @Test
    public void correctionSendsTheTickedParametersOfTheChosenVersion() {
        signedIn("7", "13800000007");
        api.reply("ptvehicle_overview", reply("{\"survey\":[],\"appearance\":[],\"dynamic_parameters\":[],\"power_transmission\":[],\"wheel_parameters\":[]}"));
        api.reply("parameter_configuration", table("101", "2019款 标准版", "Yamaha", "R1", "102", "2018款 标准版", "Yamaha", "R1"));
        // The four-argument reply is registered for model_id "102", so after the 2018 version is
        // picked the screen reloads with a single-version table, while other requests get the
        // two-version one.
        api.reply("parameter_configuration", "model_id", "102", table("102", "2018款 标准版", "Yamaha", "R1"));
        // The msg of this reply is what the screen shows as a toast after sending.
        api.reply("car_correction", "{\"code\":200,\"msg\":\"感谢您的纠错\",\"data\":\"\"}");
        Activity cspz = start(CanSpzActivity.class,
                new Intent().putExtra("id", "54").putExtra("vehicle_id", "3").putExtra("name", "R1"));
        click(cspz, "tv_jc");
        Activity versions = follow();
        // Picking a version closes the picker and starts a new parameter screen for that version
        // alone.
        tap(versions, "2018款 标准版");
        assertTrue(versions.isFinishing());
        Activity one = follow();
        assertEquals("102", api.last("parameter_configuration").form.get("model_id"));

        click(one, "tv_jc");
        // With nothing ticked, the screen shows a toast and sends no car_correction, so api.last
        // returns null.
        assertEquals("请选择有误的参数", ShadowToast.getTextOfLatestToast());
        assertEquals(null, api.last("car_correction"));
        // Rows are ticked in this order, and content joins their titles in the same order:
        // "车型,品牌".
        tickRow(one, "车型");
        tickRow(one, "品牌");
        tapAgainLater();
        // The earlier tap on tv_jc within the last second would drop this one without
        // tapAgainLater.
        click(one, "tv_jc");
        Map<String, String> sent = api.last("car_correction").form;
        assertEquals("102", sent.get("car_id"));
        assertEquals("车型,品牌", sent.get("content"));
        assertEquals("token-7", sent.get("token"));
        assertEquals("感谢您的纠错", ShadowToast.getTextOfLatestToast());
        // A successful correction closes the screen.
        assertTrue(one.isFinishing());
    }

    /**
     * Adds a second version by going from the compare list through brand, model and version
     * pickers, then checks the comparison request and its rows.
     */
    @Test
    public void compareAddsAVersionThroughTheBrandPickerAndShowsBothSideBySide() {
        signedIn("7", "13800000007");
        emptyTabs();
        // Dropping 2018 from car_de leaves 2019 as the only year listed, so R1's compare list
        // holds version 101 alone.
        api.reply("vetcarlist", reply(R1_DETAIL.replace(",\"2018\"]", "]")));
        // Model 60 gets its own detail, whose only version 201 is the one added.
        api.reply("vetcarlist", "model_id", "60", reply(MT09_DETAIL));
        api.reply("vehicle_listad", reply(BRANDS));
        api.reply("comodel", reply("[" + MT09 + "]"));
        api.reply("vcarpk", table("201", "2020款 MT-09", "Yamaha", "MT-09", "101", "2019款 标准版", "Yamaha", "R1"));
        Activity detail = start(CarDetailActivity.class, detailOf("54", "R1", "12.00"));
        click(detail, "btn_pk");
        // open() keeps the controller, unlike follow(), so back() can later resume this screen
        // after the pickers close.
        ActivityController<PkListActivity> list = open(nextStarted());
        assertTrue(shows(list.get(), "2019款 标准版"));
        click(list.get(), "tv_pk");
        // With one version, comparing is refused and no screen starts.
        assertEquals("最少选择两种车型进行对比", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());

        click(list.get(), "tv_add");
        ActivityController<?> brands = open(nextStarted());
        // The brand list is told it serves the comparison ("from" "pk").
        assertEquals("pk", brands.get().getIntent().getStringExtra("from"));
        tap(brands.get(), "Yamaha");
        ActivityController<?> models = open(nextStarted());
        tap(models.get(), "MT-09");
        Activity versions = follow();
        assertEquals("60", api.last("vetcarlist").form.get("model_id"));
        tap(versions, "2020款 MT-09");
        // Picking a version closes the version screen; the model and brand screens are closed
        // afterwards, as the next assertion shows.
        assertTrue(versions.isFinishing());
        // Resuming each screen in turn, innermost first, is the user coming back through the stack
        // to the compare list.
        back(models);
        back(brands);
        assertTrue(models.get().isFinishing() && brands.get().isFinishing());
        back(list);
        tapAgainLater();

        // Back on the list, the added version 201 shows beside 101.
        assertTrue(shows(list.get(), "2020款 MT-09") && shows(list.get(), "2019款 标准版"));
        click(list.get(), "tv_pk");
        Activity pk = follow();
        // The newly added version is active_id and the first one passive_id.
        assertEquals("201", api.last("vcarpk").form.get("active_id"));
        assertEquals("101", api.last("vcarpk").form.get("passive_id"));
        assertTrue(shows(pk, "2020款 MT-09") && shows(pk, "2019款 标准版"));
        // Row 2 holds the model row: basic_parameters puts the brand before the model, so MT-09
        // and R1 meet there, and row 11 lies past the first group's 10 values, where the engine
        // group starts.
        View model = row(pk, "rv_all", 2);
        assertTrue(shows(model, "车型") && shows(model, "MT-09") && shows(model, "R1"));
        assertTrue(shows(row(pk, "rv_all", 11), "发动机参数"));
    }

    /**
     * A second compare list opened with two versions already refuses a third until one of its own
     * is unticked.
     */
    @Test
    public void compareListKeepsAtMostTwoChosen() {
        signedIn("7", "13800000007");
        ActivityController<PkListActivity> first = open(pkList(version("101", "54", "2019款 标准版", "12.00")));
        // Destroying the first list leaves version 101 only in the cache, and the second list
        // still shows it.
        first.pause().stop().destroy();
        PkListActivity list = CarModelsTest.<PkListActivity>open(pkList(version("201", "60", "2020款 MT-09", "9.00"), version("202", "60", "2021款 MT-09", "0.00"))).get();
        // Version 202's price "0.00" is shown as "暂无报价".
        assertTrue(shows(list, "暂无报价"));
        // The two versions handed in fill both places, so ticking 101 is refused with a toast.
        tap(list, "2019款 标准版");
        assertEquals("最多选择两个车型对比", ShadowToast.getTextOfLatestToast());
        // Unticking 202 frees one place, and then 101 can be ticked.
        tap(list, "2021款 MT-09");
        tap(list, "2019款 标准版");
        tapAgainLater();
        click(list, "tv_pk");
        Intent pk = nextStarted();
        // The remaining handed-in version 201 becomes active_id and 101 passive_id.
        assertEquals("201", pk.getStringExtra("active_id"));
        assertEquals("101", pk.getStringExtra("passive_id"));
    }

    /**
     * Checks the review tab's score summary, opening one review, and the button that starts a new
     * review.
     */
    @Test
    public void reviewsTabShowsScoresAndOpensAReview() {
        signedIn("7", "13800000007");
        emptyTabs();
        api.reply("vetcarlist", reply(R1_DETAIL));
        // The overall score is the mean of wg, dl, ck, zl and ss: (7.5 + 9 + 7 + 8 + 8.5) / 5 =
        // 8.0; zs 2 becomes "2条评分".
        api.reply("wordof_mouth_list", reply("{\"pingfen\":{\"zs\":2,\"wg\":7.5,\"dl\":9,\"ck\":7,\"zl\":8,\"ss\":8.5},"
                + "\"oblist\":[{\"uid\":\"9\",\"username\":\"老王\",\"car_name\":\"2019款 标准版\",\"landing_price\":\"130000\","
                + "\"purchase_time\":\"2019-05-01\",\"purchase_area\":\"成都\",\"most_satisfied\":\"动力足\",\"most_dissatisfied\":\"油耗高\","
                + "\"evaluate\":8,\"dlfs\":8,\"ckfs\":8,\"zlfs\":8,\"ssfs\":8,\"car_img\":[]}]}"));
        CarDetailActivity detail = start(CarDetailActivity.class, detailOf("54", "R1", "12.00"));
        // Tab 2 of the detail's ViewPager holds the reviews page.
        showTab(detail, 2);
        View reviews = fragment(detail, FragmentDetalKouBei.class).getView();
        assertEquals("54", api.last("wordof_mouth_list").form.get("model_id"));
        assertEquals("1", api.last("wordof_mouth_list").form.get("page_num"));
        assertEquals("8.0", ((TextView) reviews.findViewById(id("tv_fs"))).getText().toString());
        assertEquals("2条评分", ((TextView) reviews.findViewById(id("tv_count"))).getText().toString());
        // progress1 shows wg on a scale of 100: 7.5 gives 75.
        assertEquals(75, ((ProgressBar) reviews.findViewById(id("progress1"))).getProgress());

        // Tapping the reviewer's name opens that review, whose fields come from the same oblist
        // entry.
        tap(detail, "老王");
        Activity review = follow();
        assertEquals("最满意： 动力足", text(review, "tv_my"));
        assertEquals("¥130000", text(review, "tv_1"));
        assertEquals("成都", text(review, "tv_3"));

        // The round button iv_fab is shown on this tab; with emptyTabs' iswoth status 1 it starts
        // the review form directly.
        assertEquals(View.VISIBLE, view(detail, "iv_fab").getVisibility());
        click(detail, "iv_fab");
        assertEquals(KoubeiFbActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Fills the review form, picks a photo, and checks that the photo was uploaded to the object
     * store and its address sent with the scores.
     */
    @Test
    public void publishingAReviewUploadsThePhotoAndSendsTheScores() throws IOException {
        signedIn("7", "13800000007");
        api.reply("vehicle_listad", reply(BRANDS));
        api.reply("comodel", reply("[" + MT09 + "]"));
        api.reply("vetcarlist", reply(MT09_DETAIL));
        api.reply("publish_wordof_mouth", "{\"code\":200,\"msg\":\"发布成功\",\"data\":\"\"}");
        ActivityController<KoubeiFbActivity> form = open(new Intent(RuntimeEnvironment.getApplication(), KoubeiFbActivity.class));
        KoubeiFbActivity fb = form.get();
        // Sending without a version is refused first.
        click(fb, "btn_ok");
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());

        click(fb, "ll_xz_car");
        // Each follow() starts the next picker: brand list, model list, version list.
        tap(follow(), "Yamaha");
        tap(follow(), "MT-09");
        tap(follow(), "2020款 MT-09");
        // The form regains focus and shows the picked version 201.
        back(form);
        tapAgainLater();
        assertEquals("2020款 MT-09", text(fb, "tv_name"));
        type(fb, "et_price", "98000");
        type(fb, "tv_time", "2020-06-01");
        type(fb, "tv_city", "成都");
        type(fb, "et_my", "动力足");
        type(fb, "et_bmy", "座高");
        click(fb, "btn_ok");
        // All fields are filled but no photo yet, which gives the next refusal.
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        tapAgainLater();

        // The first cell of the photo grid holds the add button.
        View add = ((ViewGroup) view(fb, "recycler")).getChildAt(0).findViewById(id("iv_img"));
        add.performClick();
        Intent chooser = shadowOf(fb).getNextStartedActivityForResult().intent;
        // The gallery's answer is the file written by photo().
        shadowOf(fb).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        click(fb, "btn_ok");
        // settle() watches only OkHttpUtils' client and the main looper, not the object-store
        // client's asynchronous put, so the test waits on the request name instead.
        waitFor("publish_wordof_mouth");

        Map<String, String> sent = api.last("publish_wordof_mouth").form;
        assertEquals("201", sent.get("car_id"));
        assertEquals("98000", sent.get("landing_price"));
        assertEquals("2020-06-01", sent.get("purchase_time"));
        assertEquals("成都", sent.get("purchase_area"));
        // Untouched scores arrive as "10.0".
        assertEquals("10.0", sent.get("evaluate"));
        // The upload goes to the address set in motor.oss.endpoint and is addressed path-style, so
        // car_img is a one-element JSON array whose URL continues with
        // sharedmoto/android/kb/picture/.
        assertTrue(sent.get("car_img").matches("\\[\"http://127\\.0\\.0\\.1:\\d+/sharedmoto/android/kb/picture/.+\\.jpg\"\\]"));
        // Cuts everything up to "/sharedmoto/" and the closing "]":
        // "[\"<base>sharedmoto/android/kb/picture/n.jpg\"]" becomes
        // "sharedmoto/android/kb/picture/n.jpg", the key under which api stored the uploaded
        // object.
        String key = sent.get("car_img").replaceAll(".*/sharedmoto/", "sharedmoto/").replace("\"]", "");
        assertNotNull(api.object(key));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fb.isFinishing());
    }

    /**
     * Status 3 of iswoth gives the pending popup and starts nothing; status 2 gives the
     * explanation popup, whose "去认证" opens certification.
     */
    @Test
    public void reviewButtonAsksUncertifiedOwnersToCertifyFirst() {
        signedIn("7", "13800000007");
        emptyTabs();
        api.reply("vetcarlist", reply(R1_DETAIL));
        api.reply("iswoth", reply("{\"status\":3}"));
        ActivityController<CarDetailActivity> detail = open(detailOf("54", "R1", "12.00"));
        showTab(detail.get(), 2);
        click(detail.get(), "iv_fab");
        assertTrue(popupShows("您的认证正在审核中"));
        assertEquals(null, nextStarted());

        api.reply("iswoth", reply("{\"status\":2}"));
        // back() replays pause through resume before the next tap, after the reply for iswoth has
        // been changed.
        back(detail);
        tapAgainLater();
        click(detail.get(), "iv_fab");
        assertTrue(popupShows("车辆口碑评分旨在为广大摩友提供真实有效的车辆评价及使用感受,请在认证车辆后进行评价"));
        pick("去认证");
        assertEquals(KouBeiRzCarActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Certification picks a version and a gallery photo, uploads the photo, and sends its address
     * with the version id.
     */
    @Test
    public void ownerCertificationSendsTheLicencePhotoOfTheChosenVersion() throws IOException {
        signedIn("7", "13800000007");
        api.reply("vehicle_listad", reply(BRANDS));
        api.reply("comodel", reply("[" + MT09 + "]"));
        api.reply("vetcarlist", reply(MT09_DETAIL));
        api.reply("car_owner_auth", "{\"code\":200,\"msg\":\"提交成功，请等待审核\",\"data\":\"\"}");
        ActivityController<KouBeiRzCarActivity> screen = open(new Intent(RuntimeEnvironment.getApplication(), KouBeiRzCarActivity.class));
        KouBeiRzCarActivity rz = screen.get();
        click(rz, "tv_name");
        tap(follow(), "Yamaha");
        tap(follow(), "MT-09");
        tap(follow(), "2020款 MT-09");
        back(screen);
        assertEquals("2020款 MT-09", text(rz, "tv_name"));

        click(rz, "iv_pic");
        // "相册" is the popup entry that asks for the gallery.
        pick("相册");
        Intent gallery = shadowOf(rz).getNextStartedActivityForResult().intent;
        shadowOf(rz).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // Lets the screen handle the picked photo before the send button is tapped.
        settle();
        click(rz, "btn_ok");
        waitFor("car_owner_auth");
        Map<String, String> sent = api.last("car_owner_auth").form;
        assertEquals("201", sent.get("car_id"));
        // Unlike the review form, image_url is a plain URL, under android/picture/rz/.
        assertTrue(sent.get("image_url").matches("http://127\\.0\\.0\\.1:\\d+/sharedmoto/android/picture/rz/.+\\.jpg"));
        assertNotNull(api.object(sent.get("image_url").replaceAll(".*/sharedmoto/", "sharedmoto/")));
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(rz.isFinishing());
    }

    /**
     * The posts tab loads page 1 at once and page 2 on load-more, appending it; the videos tab
     * shows its empty tip, and the circle tab shows the same posts.
     */
    @Test
    public void newsVideosAndPostsOfTheModelLoadPageByPage() {
        signedIn("7", "13800000007");
        emptyTabs();
        api.reply("vetcarlist", reply(R1_DETAIL));
        api.reply("carcirclelist", reply("[" + post("31", "骑着去西藏") + "]"));
        // Page 2 has its own reply, so only a request with page_num 2 gets the second post.
        api.reply("carcirclelist", "page_num", "2", reply("[" + post("30", "第一次跑山") + "]"));
        api.reply("carcircle_videolist", reply("[]"));
        CarDetailActivity detail = start(CarDetailActivity.class, detailOf("54", "R1", "12.00"));
        FragmentDetalNews news = fragment(detail, FragmentDetalNews.class);
        assertEquals("54", api.last("carcirclelist").form.get("model_id"));
        assertEquals("1", api.last("carcirclelist").form.get("page_num"));
        assertTrue(shows(news.getView(), "骑着去西藏"));
        ((SmartRefreshLayout) news.getView().findViewById(id("mLayoutBase"))).autoLoadMore();
        // autoLoadMore only starts the request; settle lets its reply arrive.
        settle();
        assertEquals("2", api.last("carcirclelist").form.get("page_num"));
        // Both posts are shown, so page 2 was appended to page 1 rather than replacing it.
        assertTrue(shows(news.getView(), "骑着去西藏") && shows(news.getView(), "第一次跑山"));

        tap(news.getView(), "第一次跑山");
        Intent open = nextStarted();
        assertEquals(MoYouQdetailActivity_car.class.getName(), open.getComponent().getClassName());
        assertEquals("30", open.getStringExtra("id"));
        // The post's screen is started from the very Intent the tap produced.
        Activity post = start(MoYouQdetailActivity_car.class, open);
        assertEquals("第一次跑山", text(post, "tv_content"));

        showTab(detail, 3);
        assertEquals("54", api.last("carcircle_videolist").form.get("model_id"));
        View videos = fragment(detail, FragmentDetalVideo.class).getView();
        // An empty video list shows tv_tip.
        assertEquals(View.VISIBLE, videos.findViewById(id("tv_tip")).getVisibility());
        showTab(detail, 4);
        // Tab 4 requests carcirclelist too and shows the page-1 post.
        assertTrue(shows(fragment(detail, FragmentDetalCyq.class).getView(), "骑着去西藏"));
    }

    /**
     * One post of model 54 with a single picture; only its id and content vary, the counts and the
     * flags are fixed.
     */
    static String post(String id, String content) {
        return "{\"id\":\"" + id + "\",\"model_id\":\"54\",\"uid\":\"9\",\"username\":\"老王\",\"dynamic_content\":\"" + content
                + "\",\"dynamic_type\":\"1\",\"dynamic_pgdata\":[\"http://127.0.0.1:9/p.jpg\"],\"is_dz\":\"2\",\"is_gz\":\"2\",\"is_sc\":\"2\","
                + "\"dynamic_like_num\":\"3\",\"dynamic_review\":\"1\",\"dynamic_bm\":\"20\",\"lzy\":\"R1\"}";
    }

    // ---- steps of the user on these screens ----

    private static Intent pkList(String... versions) {
        // Each JSON version is read into CarDataBean.Data with Gson and passed as the list extra
        // "bean", as the detail screen would hand it over.
        ArrayList<CarDataBean.Data> list = new ArrayList<>();
        for (String v : versions) {
            list.add(new Gson().fromJson(v, CarDataBean.Data.class));
        }
        return new Intent(RuntimeEnvironment.getApplication(), PkListActivity.class).putExtra("bean", list);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            // The target class comes from the Intent's component, so the Intent must name one
            // explicitly; the cast is unchecked.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the screen through create, start and resume; the controller is
            // returned so callers can drive its lifecycle afterwards.
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            settle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row at this position of a list, scrolled into view. */
    private static View row(Activity activity, String list, int position) {
        RecyclerView rv = (RecyclerView) view(activity, list);
        // Scrolling and then settling lets the list lay out that position; a position that is
        // still not laid out gives a null holder here.
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user comes back to this screen from the ones it opened. */
    private static void back(ActivityController<?> screen) {
        // Pause, stop, restart and resume is the sequence a screen goes through when the user
        // returns to it.
        screen.pause().stop().restart().resume();
        settle();
    }

    private static void showTab(CarDetailActivity detail, int index) {
        ((ViewPager) view(detail, "viewpager")).setCurrentItem(index);
        settle();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Gives the first support fragment of the class, in the fragment manager's order.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void searchFor(Activity search, String keyword) {
        TextView box = (TextView) view(search, "et_search");
        box.setText(keyword);
        // Sends the keyboard's search action, as the search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The shown TextView with exactly this text, or null. */
    private static TextView find(View root, String text) {
        // An INVISIBLE or GONE view hides its whole subtree, so text in a hidden tab or block does
        // not count as shown.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // EditTexts are skipped so that typed input never passes for displayed text; only an exact
        // match counts.
        if (root instanceof TextView && !(root instanceof EditText)
                && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Depth-first in child order, so the first match in layout order wins.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the row or button that shows this text (the nearest view with a click listener). */
    private static void tap(View root, String text) {
        // Unlike AppTest.touch, this does not check that the view is on screen or uncovered.
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("\"" + text + "\" is not shown");
        }
        // A list row often gets its listener on an ancestor of the text, so the search climbs to
        // the nearest ancestor that has one.
        while (!v.hasOnClickListeners()) {
            if (!(v.getParent() instanceof View)) {
                throw new AssertionError("\"" + text + "\" cannot be tapped");
            }
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** The screens drop a second tap on the same view within a second (of the wall clock). */
    private static void tapAgainLater() {
        // A real sleep is needed because the screens' guard reads the wall clock, while pass()
        // only moves the looper's clock and runs delayed posts.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        pass(1000);
    }

    /** A view of the screen itself, not of the pages of its tabs (they reuse some ids). */
    private static View header(Activity activity, String name) {
        // id(name) gives the resource id; the helper fails loudly instead of returning null.
        View found = header(activity.getWindow().getDecorView(), id(name));
        if (found == null) {
            throw new AssertionError("no view " + name);
        }
        return found;
    }

    private static View header(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        // Subtrees under any ViewPager are skipped, so a tab page using the same id is never
        // returned.
        if (v instanceof ViewGroup && !(v instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = header(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Ticks the parameter row with this title (its 选择 box). */
    private static void tickRow(Activity activity, String title) {
        View v = find(activity.getWindow().getDecorView(), title);
        // Climbs from the title until an ancestor contains rl_select, the tick box of that row; a
        // title that is not shown ends in a NullPointerException.
        while (v.findViewById(id("rl_select")) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(id("rl_select")).performClick();
        settle();
    }

    private static boolean popupShows(String text) {
        // Only the popup shown last is checked, and only while it is still showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && shows(popup.getContentView(), text);
    }

    /** In the popup shown last, picks the list entry or taps the button with this text. */
    private static void pick(String text) {
        // Only the latest popup is used; if it has no ListView, the text is tapped as a button.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        if (list != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // A fresh row built by the adapter is used to read the text and is passed to
                // performItemClick, so the entry need not be laid out on screen.
                View row = list.getAdapter().getView(i, null, list);
                if (shows(row, text)) {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    settle();
                    return;
                }
            }
        }
        // tap fails if the text is neither a list entry nor shown in the popup.
        tap(popup.getContentView(), text);
    }

    private static ListView findList(View root) {
        // Depth-first; the first ListView in child order is returned.
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A small picture in the app's files, as the gallery would hand it over. */
    private static File photo() throws IOException {
        // Lies in the app's files directory, which the app can read back from the file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bike.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Overwrites any earlier file of this name, so each test gets the same few bytes.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }
}
