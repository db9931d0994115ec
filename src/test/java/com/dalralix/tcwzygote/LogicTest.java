/*
 * Tests the data layer without any screens: sign-in through LoginFetcher against the fake
 * NotesServer, note queries and edits in Repository, the three DAO caches, the ApiResponse body
 * converter, and the note-log calls of ConApiAction. Calls that return observable results are read
 * with value(...), while the direct repository calls are wrapped in background(...). Tests that
 * need a code take it from the server's codes map, which is filled by getVerifyCode for that
 * phone.
 */
package com.dalralix.tcwzygote;

import static com.dalralix.tcwzygote.Servers.background;
import static com.dalralix.tcwzygote.Servers.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dalralix.App;
import com.dalralix.tcwkit.net.ApiResponse;
import com.dalralix.tcwkit.net.ApiResponseStatus;
import com.dalralix.tcwzygote.logic.configs.ConfigConstants;
import com.dalralix.tcwzygote.logic.model.Repository;
import com.dalralix.tcwzygote.logic.model.api.ConApiAction;
import com.dalralix.tcwzygote.logic.model.api.LoginFetcher;
import com.dalralix.tcwzygote.logic.model.dao.LocalCacheDao;
import com.dalralix.tcwzygote.logic.model.dao.RemoteConfigDao;
import com.dalralix.tcwzygote.logic.model.dao.UniversalAppuseDao;
import com.dalralix.tcwzygote.logic.model.data.LocalCache;
import com.dalralix.tcwzygote.logic.model.data.PeanutNote;
import com.dalralix.tcwzygote.logic.model.data.RemoteConfig;
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse;
import com.dalralix.tcwzygote.logic.model.data.User;
import com.dalralix.tcwzygote.view.converter.CustomGsonConverterFactoryForApiResponse;
import com.google.gson.JsonIOException;
import com.tamsiree.rxkit.RxSPTool;

import java.lang.annotation.Annotation;
import java.util.Date;
import java.util.List;
import java.util.Map;

import notesserver.NotesServer;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogicTest {

    @Test
    public void smsLoginAnswersUserAndSavesAppUseAndTags() throws Exception {
        // The fake server records each code it issues in codes, keyed by phone, so the test reads
        // the code there instead of receiving an SMS.
        NotesServer server = Servers.notes();
        String phone = "13800000001";
        LoginFetcher fetcher = new LoginFetcher();
        // The code must be requested first, because login is checked against the code the server
        // stored for this phone.
        assertEquals(ApiResponseStatus.INSTANCE.getOK(), value(fetcher.getVerifyCode(phone)).getCode());
        User user = value(fetcher.login(phone, server.codes.get(phone)));
        assertEquals(phone, user.getPhone());
        assertTrue(user.getTokenExpireTime().after(new Date()));
        // Login also stores the account's restrictValue as the UniversalAppuse, so the
        // repository's copy must equal the server account's value.
        assertEquals(server.accountByPhone(phone).restrictValue, Repository.INSTANCE.getUniversalAppuse().getRestrictValue());
        // The tag list is kept in shared preferences as one string, with tags joined by |.
        assertEquals("工作|生活|学习", RxSPTool.getString(App.context, "tagList"));

        // A fresh fetcher is used so the refusal read below can only come from this login and not
        // from the earlier one; the failed call's own result is ignored and the error arrives on
        // getApiResponseLiveData.
        LoginFetcher again = new LoginFetcher();
        again.login(phone, "000000");
        ApiResponse refused = value(again.getApiResponseLiveData());
        // "000000" is not the issued code, so the server answers code 400, and its message is
        // passed through to the response unchanged.
        assertEquals(400, refused.getCode());
        assertEquals("验证码错误或已失效", refused.getMsg());
    }

    /**
     * Builds an unsynced note with status ADD_WAIT_SYN; the caller passes the same i as client id
     * and createTime, so a larger i is a newer note.
     */
    private static PeanutNote note(int clientId, String content, String tag, long createTime) {
        PeanutNote note = new PeanutNote();
        note.setClientId(clientId);
        note.setContent(content);
        note.setTagName(tag);
        note.setStatus("ADD_WAIT_SYN");
        note.setCreateTime(createTime);
        return note;
    }

    @Test
    public void noteQueriesFilterPageUpdateAndDelete() throws Exception {
        Repository repo = Repository.INSTANCE;
        // Empties the note table first so the counts below cover only the twelve notes added here.
        Servers.clearNotes();
        background(() -> {
            // Even i gets "buy milk", odd i gets "call mom"; i 1 to 4 are tagged 家 and 5 to 12 工作.
            // That gives 6 milk notes, 4 家 notes, and 2 that are both (i = 2 and 4).
            for (int i = 1; i <= 12; i++) {
                repo.addNoteAsDirect(note(i, (i % 2 == 0 ? "buy milk " : "call mom ") + i, i <= 4 ? "家" : "工作", i));
            }
            return null;
        });
        assertEquals(12, (int) value(repo.getNoteCount("", "")));
        // A tag of a single space still counts all 6 milk notes across both tags, so a blank tag
        // acts as no tag filter.
        assertEquals(6, (int) value(repo.getNoteCount("milk", " ")));
        assertEquals(4, (int) value(repo.getNoteCount("", "家")));
        assertEquals(2, (int) value(repo.getNoteCount("milk", "家")));

        // Arguments are keyword, tag, offset and page size; offset 10 of 12 notes leaves i = 2 and
        // i = 1, newest first, so index 1 is "call mom 1".
        List<PeanutNote> page2 = value(repo.getNotesListByPage("", "", 10, 10));
        assertEquals(2, page2.size());
        assertEquals("call mom 1", page2.get(1).getContent());
        // Milk notes newest first are 12, 10, 8 and so on; a page size of 2 keeps the first two.
        assertEquals(List.of("buy milk 12", "buy milk 10"), contents(value(repo.getNotesListByPage("milk", "", 0, 2))));
        // The 家 notes are i 1 to 4, returned 4, 3, 2, 1.
        assertEquals(List.of("buy milk 4", "call mom 3", "buy milk 2", "call mom 1"), contents(value(repo.getNotesListByPage("", "家", 0, 10))));
        assertEquals(List.of("call mom 3", "call mom 1"), contents(value(repo.getNotesListByPage("mom", "家", 0, 10))));

        background(() -> {
            // Edits client 3 in place: new content, tag and status, update time 99. The createTime
            // stays 3, as asserted below.
            repo.updateNoteByClientId(3, 99L, "call dad", "工作", "[]", "EDIT_WAIT_SYN");
            repo.deleteNoteByClientId(12);
            // The delete by row id needs the row's id, so it is looked up by client id 11; with
            // client 12 also removed, 10 of 12 notes remain.
            repo.deleteNoteById(repo.getNoteByClientIdAsDirect(11).getId());
            return null;
        });
        PeanutNote edited = background(() -> repo.getNoteByClientIdAsDirect(3));
        assertEquals("call dad", edited.getContent());
        assertEquals("EDIT_WAIT_SYN", edited.getStatus());
        assertEquals(99L, (long) edited.getUpdateTime());
        assertEquals(3L, (long) edited.getCreateTime());
        assertEquals(10, (int) value(repo.getNoteCount("", "")));
        // A note deleted by client id reads back as null, not as a marked row.
        assertNull(background(() -> repo.getNoteByClientIdAsDirect(12)));
    }

    private static List<String> contents(List<PeanutNote> notes) {
        return notes.stream().map(PeanutNote::getContent).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void cachesRoundTripWithDefaults() {
        // These defaults hold only while nothing has been saved in this test: policy not agreed, a
        // null config map and a restrictValue of 0.
        assertFalse(LocalCacheDao.INSTANCE.getSavedLocalCache().getAgreePolicy());
        assertNull(RemoteConfigDao.INSTANCE.getSavedRemoteConfig().getConfigMap());
        assertEquals(0L, UniversalAppuseDao.INSTANCE.getSavedUniversalAppuse().getRestrictValue());

        User user = new User("head.jpeg");
        user.setId("7");
        LocalCacheDao.INSTANCE.saveLocalCache(new LocalCache(true, true, user));
        RemoteConfigDao.INSTANCE.saveRemoteConfig(new RemoteConfig(Map.of("k", "v"), null));
        UniversalAppuseDao.INSTANCE.saveUniversalAppuse(new UniversalAppuse(ConfigConstants.INSTANCE.getYEAR_100()));
        // Values written through the DAOs are read back through Repository, so both go through the
        // same store.
        assertEquals("head.jpeg", Repository.INSTANCE.getLocalCache().getUser().getHeadImage());
        assertEquals("7", Repository.INSTANCE.getLocalCache().getUser().getId());
        assertEquals("v", Repository.INSTANCE.getRemoteConfig().getConfigMap().get("k"));
        assertEquals(ConfigConstants.INSTANCE.getYEAR_100(), Repository.INSTANCE.getUniversalAppuse().getRestrictValue());
        // Clearing the cached UniversalAppuse brings restrictValue back to the default 0.
        Repository.INSTANCE.clearUniversalAppuseCache();
        assertEquals(0L, Repository.INSTANCE.getUniversalAppuse().getRestrictValue());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void converterReadsBodies() throws Exception {
        // The converter is obtained from the factory the way Retrofit would ask for it, with
        // ApiResponse as the target type and no annotations; the Retrofit instance only needs a
        // base URL.
        Converter<ResponseBody, ApiResponse> converter = (Converter<ResponseBody, ApiResponse>)
                CustomGsonConverterFactoryForApiResponse.create().responseBodyConverter(ApiResponse.class, new Annotation[0],
                        new Retrofit.Builder().baseUrl("http://127.0.0.1/").build());
        // An empty body does not throw; it becomes a NET_EXCEPTION response with null data.
        ApiResponse empty = converter.convert(ResponseBody.create("", null));
        assertEquals(ApiResponseStatus.INSTANCE.getNET_EXCEPTION(), empty.getCode());
        assertNull(empty.getData());
        ApiResponse full = converter.convert(ResponseBody.create("{\"code\":200,\"msg\":\"ok\",\"data\":{\"a\":1}}", null));
        assertEquals(200, full.getCode());
        // data is read as a JSON object, so {"a":1} gives getInt("a") = 1.
        assertEquals(1, full.getData().getInt("a"));
        // When data is an array rather than an object, the converter throws JsonIOException
        // instead of building a response.
        assertThrows(JsonIOException.class, () -> converter.convert(ResponseBody.create("{\"code\":200,\"data\":[1]}", null)));
    }

    @Test
    public void noteLogsSavedThenListedAfterCursor() throws Exception {
        NotesServer server = Servers.notes();
        String phone = "13800000002";
        LoginFetcher fetcher = new LoginFetcher();
        value(fetcher.getVerifyCode(phone));
        User user = value(fetcher.login(phone, server.codes.get(phone)));
        LocalCache cache = new LocalCache(true, true, user);
        // The logged-in user is saved into the local cache before the ConApiAction calls, so those
        // calls have a signed-in user in the cache.
        Repository.INSTANCE.saveLocalCache(cache);

        ConApiAction action = new ConApiAction();
        // Two logs are sent: client 5 as an add and client 6 as a delete. The reply's returnList
        // holds the stored logs with their server ids.
        JSONArray notes = new JSONArray()
                .put(new JSONObject().put("clientId", 5).put("content", "a").put("status", "ADD_WAIT_SYN"))
                .put(new JSONObject().put("clientId", 6).put("content", "b").put("status", "DELETE_WAIT_SYN"));
        ApiResponse saved = value(action.saveNoteLogs(notes.toString()));
        // returnList arrives as a JSON string inside data, so it is parsed a second time.
        JSONArray returned = new JSONArray(saved.getData().getString("returnList"));
        assertEquals(5, returned.getJSONObject(0).getInt("clientId"));
        int firstId = returned.getJSONObject(0).getInt("id");

        // Listing after the first log's id returns only logs after it, so just client 6 comes
        // back. Its status is "DELETE", without the "_WAIT_SYN" suffix that was sent.
        JSONArray listed = new JSONArray(value(action.getNoteLogList(firstId)).getData().getString("returnList"));
        assertEquals(1, listed.length());
        assertEquals(6, listed.getJSONObject(0).getInt("clientId"));
        assertEquals("DELETE", listed.getJSONObject(0).getString("status"));
    }
}
