/*
 * Koin module for the debug feature. Both domain classes are factories, so each injection builds a
 * new instance on the scheduler named "ioScheduler", and DebugViewModel lives inside the
 * DebugFragment scope.
 */
package ch.blick.news.debug.di

import ch.blick.news.debug.domain.ExportLogcatToFileUseCase
import ch.blick.news.debug.domain.LogcatRecorder
import ch.blick.news.debug.ui.DebugFragment
import ch.blick.news.debug.ui.DebugViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun provideDebugModule(): Module = module {
	factory {
		ExportLogcatToFileUseCase(
			context = get(),
			ioScheduler = get(named("ioScheduler")),
			logcatRecorder = get()
		)
	}
	// The export use case gets its own recorder instance, which works because the file lookup
	// depends only on the app's private directory.
	factory {
		LogcatRecorder(
			context = get(),
			ioScheduler = get(named("ioScheduler"))
		)
	}
	scope<DebugFragment> {
		viewModelOf(::DebugViewModel)
	}
}
