package com.briverex.ticker.service.worker.sync

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.MomentApi
import com.briverex.ticker.api.NumericAddressShadow
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.list
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.AlertDao
import com.briverex.ticker.dao.AlertScheduler
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.service.core.CoreHolder
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.ui.account.until
import com.briverex.ticker.util.helpers.assignUuid
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Minutes
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import com.briverex.ticker.api.service.MomentApi as MomentService

/**
 * Sync with the backend replacement through SyncWorker and the chain it hands to WorkManager.
 * Needs ObjectBox's native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncJobTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    /**
     * What the app's start gives the workers: the store, WorkManager, the thread pool, the session
     * of a signed-in user and the Koin service DownloadMomentWorker injects.
     */
    @Before
    fun start() {
        ObjectBoxTestSupport.openStore()
        ApiTestServer.init(context)
        // WorkManager running its work, anew (an earlier test's start may have left one that never runs any). It
        // runs work in the app's default process only, which Robolectric names without the manifest's name.
        val configuration = Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
        WorkManager.getInstance(context).run {
            cancelAllWork().result.get()
            pruneWork().result.get()
        }
        MyApplication.threadPool = ThreadPoolExecutor(1, 3, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
        SessionManager.setInitialized(false)
        CoreHolder.getInstance().initialize(context)
        val user = list<User> { UserApi.getInstance().wechatLogin(context, "sync-" + System.nanoTime(), null, it) }.data!![0]
        SessionManager.saveUser(context, user)
        stopKoin()
        startKoin { modules(module { single { ApiTestServer.retrofit().create(MomentService::class.java) } }) }
    }

    /** Leaves Koin and the session as a new process finds them. */
    @After
    fun stop() {
        stopKoin()
        SessionManager.setUser(null)
        SessionManager.setInitialized(false)
    }

    /** A moment as the add screen saves it: a uuid and the flag that it awaits upload. */
    private fun added(name: String) = Moment().apply {
        this.name = name
        solarDate = LocalDate(2030, 1, 1)
        assignUuid()
        needUpdate = true
    }

    private fun serverMoments() = list<WebMoment> { MomentApi.getInstance().getMoments(context, it) }.data!!

    /** Runs the main looper until all of [works] (at least [count]) have ended, and checks they succeeded. */
    private fun awaitSuccess(count: Int, works: () -> List<WorkInfo>) {
        val ended = until { works().takeIf { it.size >= count && it.all { work -> work.state.isFinished } } }
        assertTrue(ended.all { it.state == WorkInfo.State.SUCCEEDED })
    }

    /** Runs one sync as the profile's sync row starts it, until its whole chain has ended. */
    private fun sync() {
        val workManager = WorkManager.getInstance(context)
        workManager.pruneWork().result.get()
        workManager.enqueue(OneTimeWorkRequest.from(SyncWorker::class.java))
        awaitSuccess(7) { workManager.getWorkInfosByTag("upload").get() + workManager.getWorkInfosByTag("download").get() }
    }

    /**
     * Sync: this device's moment goes up, another device's comes down, and the time of the
     * sync is kept for the profile.
     */
    @Test
    fun syncSendsLocalMomentsAndBringsInOthers() {
        MomentRepository.saveMoment(added("here"))
        val there = added("there")
        list<WebMoment> { MomentApi.getInstance().uploadMoments(context, listOf(there.toWebMoment()), it) }

        sync()

        assertEquals(setOf("here", "there"), serverMoments().map { it.name }.toSet())
        assertNotNull(MomentRepository.findByUuid(there.uuid))
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getLong("Wangie0g", 0L) > 0L)
    }

    /** After a save: the add screen's UploadScheduler sends the moment up. */
    @Test
    fun uploadAfterASaveSendsTheMoment() {
        MomentRepository.saveMoment(added("saved"))

        UploadScheduler(context).enqueueAll()

        awaitSuccess(4) { WorkManager.getInstance(context).getWorkInfosForUniqueWork("UPLOAD_ALL").get() }
        assertEquals(listOf("saved"), serverMoments().map { it.name })
    }

    /** Signed out, the upload after a save ends rather than retrying what the server would refuse. */
    @Test
    fun uploadAfterASaveWhenSignedOutEnds() {
        SessionManager.setUser(null)
        Api.setUser(null)
        MomentRepository.saveMoment(added("local"))

        UploadScheduler(context).enqueueAll()

        awaitSuccess(4) { WorkManager.getInstance(context).getWorkInfosForUniqueWork("UPLOAD_ALL").get() }
    }

    /**
     * A new device: a moment the sync workers sent up comes down whole into a fresh store of the
     * same account, with its label and its alert.
     */
    @Test
    fun aMomentUploadedByTheWorkersComesDownOnAFreshStore() {
        val moment = added("exam").apply { note = "room 4"; time = LocalTime(9, 30) }
        MomentRepository.saveMoment(moment)
        LabelDao.put(Label("school", 0).apply { moments.add(moment) })
        AlertScheduler.schedule(Alert(Minutes.minutes(30).toStandardDuration(), "go").apply { this.moment.target = moment })
        sync()
        DBBox.boxStore.run { close(); deleteAllFiles() }
        ObjectBoxTestSupport.openStore()

        sync()

        val copy = MomentRepository.findByUuid(moment.uuid)!!
        assertEquals(listOf("exam", "room 4"), listOf(copy.name, copy.note))
        assertEquals(listOf(moment.solarDate, moment.time), listOf(copy.solarDate, copy.time))
        assertEquals(listOf("exam"), LabelDao.findByName("school")!!.moments.map { it.name })
        assertEquals(listOf(Minutes.minutes(30).toStandardDuration(), "go"), AlertDao.findByMomentUuid(moment.uuid)!!.run { listOf(duration, content) })
    }

    /**
     * Images: a moment's local picture (the add screen keeps its file's path) goes up to the OSS
     * stand-in, and the moment goes up, and stays here, with the picture's URL in place of the path.
     */
    @Test
    @Config(shadows = [NumericAddressShadow::class])
    fun syncUploadsTheLocalPictureAndSendsItsUrl() {
        val picture = File(context.filesDir, "cropped.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val moment = added("photo").apply { image = picture.path }
        MomentRepository.saveMoment(moment)

        sync()

        val url = serverMoments().single().image
        assertArrayEquals(picture.readBytes(), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())
        assertEquals(url, MomentRepository.findByUuid(moment.uuid)!!.image)
    }

    /** Once synced, a moment that another device deleted on the server leaves this device too. */
    @Test
    fun aSyncedMomentDeletedElsewhereLeavesThisDevice() {
        val moment = added("gone")
        MomentRepository.saveMoment(moment)
        sync()
        list<WebMoment> { MomentApi.getInstance().deleteMoments(context, serverMoments(), it) }

        sync()

        assertNull(MomentRepository.findByUuid(moment.uuid))
    }
}
