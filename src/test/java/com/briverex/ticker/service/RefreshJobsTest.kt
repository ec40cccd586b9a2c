package com.briverex.ticker.service

import android.app.Application
import android.content.Context
import android.content.Intent
import android.service.quicksettings.Tile
import androidx.startup.AppInitializer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import com.briverex.ticker.MyApplication
import com.briverex.ticker.activity.ShortcutActivity
import com.briverex.ticker.service.worker.RefreshWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Refresh everything: after boot, from the app shortcut and from the Quick Settings tile, a
 * RefreshWorker is handed to WorkManager (the worker's own run needs the store).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefreshJobsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * What the app's start gives these paths: WorkManager, started on a phone by the manifest's
     * InitializationProvider (Robolectric starts no provider), and MyApplication.sp.
     */
    @Before
    fun start() {
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        WorkManager.getInstance(context).run {
            cancelAllWork().result.get()
            pruneWork().result.get()
        }
        MyApplication.sp = context.getSharedPreferences("countdown", Context.MODE_PRIVATE)
    }

    private fun refreshWork(): List<WorkInfo> =
        WorkManager.getInstance(context).getWorkInfosByTag(RefreshWorker::class.java.name).get()

    /** After boot: the periodic refresh is scheduled again under its unique name and AppService starts. */
    @Test
    fun bootSchedulesThePeriodicRefreshAndStartsAppService() {
        AutoStart().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        val periodic = WorkManager.getInstance(context)
            .getWorkInfosForUniqueWork(RefreshWorker::class.java.name).get()
        assertEquals(1, periodic.size)
        assertEquals(AppService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
    }

    /** On demand: the app shortcut says it is refreshing, hands one RefreshWorker over and closes. */
    @Test
    fun theShortcutEnqueuesOneRefreshAndCloses() {
        val activity = Robolectric.buildActivity(ShortcutActivity::class.java).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals(context.getString(com.briverex.ticker.R.string.refreshing), ShadowToast.getTextOfLatestToast())
        assertEquals(1, refreshWork().size)
    }

    /** On demand: a tap on the tile enqueues a refresh and labels the tile with the time. */
    @Test
    fun theTileEnqueuesARefreshAndShowsTheTime() {
        val service = Robolectric.buildService(RefreshTileService::class.java).create().get()
        service.onStartListening()
        assertEquals(Tile.STATE_INACTIVE, service.qsTile.state)

        service.onClick()

        assertEquals(1, refreshWork().size)
        assertTrue(service.qsTile.label.toString().matches(Regex("\\d\\d:\\d\\d")))
    }
}
