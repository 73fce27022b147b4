/*
 * Records app heartbeats into storage and later drains them into a compressed header string.
 * sendHeartBeat and getHeartBeatHeader both hand their work to the injected background executor.
 * There, recordHeartBeat stores the current time with a user agent, and encodeHeartBeats reads,
 * clears and encodes what was stored. Both workers lock on the instance, so a store cannot land
 * between a read and its delete. While the user is locked, both entry points return an
 * already-completed task without touching storage.
 */
package app.heartbeat;

import components.Component;
import components.Dependency;
import components.Qualified;

import inject.Provider;

import concurrent.BackgroundExecutor;

import core.AppInfo;

import useragent.UserAgentSource;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encodes the stored heartbeats and records new ones.
 */
public class HeartBeatControllerImpl implements HeartBeatController, HeartBeatService {

  /**
   * Yields storage on each get(); through the private constructor every call creates a new
   * HeartBeatStorage for the same key.
   */
  private final Provider<HeartBeatStorage> storageProvider;
  /**
   * Only the size of this set is read here: an empty set makes sendHeartBeat schedule nothing.
   */
  private final Set<HeartBeatMarker> sdkNames;
  private final Executor executor;
  private final Provider<UserAgentSource> userAgentProvider;
  private final Context context;

  public static Component getComponent() {
    // The same qualified key is both declared as a dependency and used in the factory, so the
    // executor lookup matches the declaration.
    Qualified<Executor> qualified = Qualified.qualified(BackgroundExecutor.class, Executor.class);
    return Component.builder(
            HeartBeatControllerImpl.class, HeartBeatController.class, HeartBeatService.class)
        .add(Dependency.i(Context.class))
        .add(Dependency.i(AppInfo.class))
        .add(Dependency.k(HeartBeatMarker.class))
        .add(Dependency.j(UserAgentSource.class))
        .add(Dependency.h(qualified))
        .factory(
                (container) ->
                    new HeartBeatControllerImpl(
                        container.get(Context.class),
                        container.get(AppInfo.class).getStorageKey(),
                        container.setOf(HeartBeatMarker.class),
                        container.getProvider(UserAgentSource.class),
                        container.get(qualified)))
        .build();
  }

  private HeartBeatControllerImpl(
      Context context, String id, Set<HeartBeatMarker> sdkName, Provider<UserAgentSource> userAgent, Executor executor) {
    // Storage is created inside the lambda, so nothing touches it until a worker asks for it on
    // the executor.
    this(
        () -> createStorage(context, id),
        sdkName,
        executor,
        userAgent,
        context);
  }

  @Override
  public Task getHeartBeatHeader() {
    // While the user is locked, the header is an already-completed empty string and storage is not
    // read.
    return !UserManagerCompat.isUserUnlocked(context)
        ? Tasks.forResult("")
        : Tasks.call(executor, this::encodeHeartBeats);
  }

  /**
   * Runs on the background executor.
   */
  private String encodeHeartBeats() throws IOException, JSONException {
    // Shares the instance lock with recordHeartBeat, so the read and delete below cannot
    // interleave with a store.
    synchronized (this) {
      HeartBeatStorage heartBeatStorage = storageProvider.get();

      List<HeartBeatRecord> heartbeats = heartBeatStorage.getStoredHeartBeats();
      // Clearing right after the read means a later call reports only heartbeats stored after this
      // one.
      heartBeatStorage.deleteAllHeartBeats();

      JSONArray jsonArrayHeartbeats = new JSONArray();
      for (int i = 0; i < heartbeats.size(); i++) {
        HeartBeatRecord heartBeatRecord = heartbeats.get(i);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("agent", heartBeatRecord.getUserAgent());
        List<String> dates = heartBeatRecord.getDates();
        jsonObject.put("dates", new JSONArray(dates));
        jsonArrayHeartbeats.put(jsonObject);
      }
      // The payload reads {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}, with one
      // object per stored record.
      JSONObject heartBeatsObj = new JSONObject();
      heartBeatsObj.put("heartbeats", jsonArrayHeartbeats);
      heartBeatsObj.put("version", "2");

      // Bytes flow from JSON text to gzip to Base64 to this buffer. Try-with-resources closes gzip
      // first, which writes its trailer and closes the Base64 stream so its last characters are
      // flushed before out is read.
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // URL-safe Base64 without line wrapping or padding.
      try (OutputStream ops = new Base64OutputStream(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
          GZIPOutputStream gzipOutputStream = new GZIPOutputStream(ops)) {
        gzipOutputStream.write(heartBeatsObj.toString().getBytes("UTF-8"));
      }

      // Base64 output is ASCII, so decoding the buffer as UTF-8 yields the header text unchanged.
      return out.toString("UTF-8");
    }
  }

  private static HeartBeatStorage createStorage(Context context, String packageName) {
    return new HeartBeatStorage(context, packageName);
  }

  private Void recordHeartBeat() {
    synchronized (this) {
      HeartBeatStorage heartBeatStorage = storageProvider.get();
      // Stores wall-clock milliseconds together with the user agent that is current at call time.
      long currentTime = System.currentTimeMillis();
      String userAgent = userAgentProvider.get().getUserAgent();
      heartBeatStorage.storeHeartBeat(currentTime, userAgent);
      return null;
    }
  }

  /**
   * Records a heartbeat on the background executor.
   */
  public Task sendHeartBeat() {
    // The checks run in order: no markers, then a locked user, each giving an already-completed
    // null result; only when both pass is a write scheduled.
    return sdkNames.size() <= 0
        ? Tasks.forResult(null)
        : !UserManagerCompat.isUserUnlocked(context)
            ? Tasks.forResult(null)
            : Tasks.call(executor, this::recordHeartBeat);
  }

  /**
   * Package-visible so storage, markers, executor and user agent can be supplied directly instead
   * of through the component factory.
   */
  HeartBeatControllerImpl(
      Provider<HeartBeatStorage> heartBeatStorageProvider,
      Set<HeartBeatMarker> heartBeatMarkerSet,
      Executor executor,
      Provider<UserAgentSource> userAgent,
      Context context) {
    this.storageProvider = heartBeatStorageProvider;
    this.sdkNames = heartBeatMarkerSet;
    this.executor = executor;
    this.userAgentProvider = userAgent;
    this.context = context;
  }
}
