package jp.co.prirevia.join.presentation.call.details

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.appcompat.app.j_2
import androidx.appcompat.widget.c_2
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ColorsKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.t1_2
import androidx.compose.ui.text.font.h_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.recyclerview.widget.g_2

import c1.o_2

import compose.ColumnGroups

import i1.d_2
import i1.o1_2

import `j$`.time.Instant
import `j$`.util.DesugarDate

import j3.e_2
import j3.q_2

import java.util.Date

import jp.co.prirevia.join.R

import kotlin.jvm.internal.Lambda

import app.mivalia.CallDetail

import outline.LayoutGroups
import outline.LayoutUpdates

import util.DurationFormatter

import v0.h0_2
import v0.y_2

import y1.n_2
import y1.x_2

class CallSummaryLambda1(@JvmField val callDetail: CallDetail) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && composer.w()) {
            composer.D()
        } else {
            val modifier = Modifier
            val fillWidth = SizeKt.g(modifier, 1.0f)
            val baseSize = 20f
            val padded = y_2.f(fillWidth, baseSize)
            val detail = callDetail
            composer.g(-483455358)
            val columnPolicy = ColumnKt.a(Arrangement.d, t1.a_2.a_3.n, composer)
            composer.g(-1323940314)
            val localDensity = CompositionLocalsKt.e
            val density = composer.u(localDensity) as e_2
            val localLayoutDirection = CompositionLocalsKt.k
            val layoutDirection = composer.u(localLayoutDirection) as LayoutDirection
            val localViewConfiguration = CompositionLocalsKt.p
            val viewConfiguration = composer.u(localViewConfiguration) as t1_2
            val nodeFactory = ComposeUiNode.Companion.b
            val columnContent = LayoutKt.a(padded)
            var endDate: Date? = null
            if (composer.y() !is d_2<*>) {
                i1.e_2.b()
            }
            composer.v()
            if (composer.o()) {
                composer.A(nodeFactory)
            } else {
                composer.I()
            }
            composer.x()
            val setMeasurePolicy = ComposeUiNode.Companion.e
            o1_2.a(composer, columnPolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.Companion.d
            o1_2.a(composer, density, setDensity)
            val setLayoutDirection = ComposeUiNode.Companion.f
            o1_2.a(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.Companion.g
            val columnUpdater = LayoutUpdates.setViewConfiguration(
                composer, viewConfiguration, setViewConfiguration, composer, "composer", composer
            )
            (columnContent as ComposableLambdaImpl).invoke(columnUpdater, composer, 0)
            composer.g(2058660585)

            // Call type row
            val typeRowModifier = SizeKt.g(modifier, 1.0f)
            val verticalAlignment: t1.b_2.b_3 = t1.a_2.a_3.l
            composer.g(693286680)
            val horizontalArrangement = Arrangement.b
            val typeRowPolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer)
            composer.g(-1323940314)
            val typeRowDensity = composer.u(localDensity) as e_2
            val typeRowLayoutDirection = composer.u(localLayoutDirection) as LayoutDirection
            val typeRowViewConfiguration = composer.u(localViewConfiguration) as t1_2
            val typeRowContent = LayoutKt.a(typeRowModifier)
            if (composer.y() !is d_2<*>) {
                i1.e_2.b()
            }
            composer.v()
            if (composer.o()) {
                composer.A(nodeFactory)
            } else {
                composer.I()
            }
            val typeRowUpdater = c_2.b(
                composer, composer, "composer", composer, typeRowPolicy, setMeasurePolicy, composer, typeRowDensity,
                setDensity, composer, typeRowLayoutDirection, setLayoutDirection, composer, typeRowViewConfiguration,
                setViewConfiguration, composer, "composer", composer
            )
            (typeRowContent as ComposableLambdaImpl).invoke(typeRowUpdater, composer, 0)
            composer.g(2058660585)
            val icon = p2.b_2.a(detail.getCallIconRes(), composer)
            val localColors = ColorsKt.a
            val iconColor: Long = (composer.u(localColors) as o_2).g()
            val sdkInt = Build.VERSION.SDK_INT
            val tintFilter: ColorFilter = if (sdkInt >= 29) {
                n_2.a.a(iconColor, 5)
            } else {
                PorterDuffColorFilter(y1.y_2.g(iconColor), y1.a_2.b(5))
            }
            val colorFilterWrapper = x_2(tintFilter)
            ImageKt.a(icon, null, SizeKt.m(modifier, baseSize), null, null, 0.0f, colorFilterWrapper, composer, 440, 56)
            val gap = 8f
            h0_2.a(SizeKt.q(modifier, gap), composer, 6)
            val callTypeText: String
            if (detail.call.media.value == "video") {
                composer.g(2021452731)
                callTypeText = (composer.u(AndroidCompositionLocals_androidKt.b) as Context)
                    .getString(R.string.video_call)
                composer.N()
            } else {
                composer.g(2021452804)
                callTypeText = (composer.u(AndroidCompositionLocals_androidKt.b) as Context)
                    .getString(R.string.join_audio_call)
                composer.N()
            }
            val labelWeight = h_2.j
            TextKt.b(
                callTypeText,
                null,
                0L,
                q_2.b(12),
                null,
                labelWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199680,
                0,
                131030
            )
            LayoutGroups.endRow(composer)

            // Group row, only when the call belongs to a group
            val subtitle = detail.call.groupName
            composer.g(-1839313778)
            if (subtitle != null) {
                val groupRowModifier = SizeKt.g(modifier, 1.0f)
                composer.g(693286680)
                val groupRowPolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer)
                composer.g(-1323940314)
                val groupRowDensity = composer.u(localDensity) as e_2
                val groupRowLayoutDirection = composer.u(localLayoutDirection) as LayoutDirection
                val groupRowViewConfiguration = composer.u(localViewConfiguration) as t1_2
                val groupRowContent = LayoutKt.a(groupRowModifier)
                if (composer.y() !is d_2<*>) {
                    i1.e_2.b()
                }
                composer.v()
                if (composer.o()) {
                    composer.A(nodeFactory)
                } else {
                    composer.I()
                }
                val groupRowUpdater = c_2.b(
                    composer, composer, "composer", composer, groupRowPolicy, setMeasurePolicy, composer,
                    groupRowDensity, setDensity, composer, groupRowLayoutDirection, setLayoutDirection, composer,
                    groupRowViewConfiguration, setViewConfiguration, composer, "composer", composer
                )
                (groupRowContent as ComposableLambdaImpl).invoke(groupRowUpdater, composer, 0)
                composer.g(2058660585)
                val groupIcon = p2.b_2.a(R.drawable.ic_avatar_group, composer)
                val groupIconColor: Long = (composer.u(localColors) as o_2).g()
                val tintFilter2: ColorFilter = if (sdkInt >= 29) {
                    n_2.a.a(groupIconColor, 5)
                } else {
                    PorterDuffColorFilter(y1.y_2.g(groupIconColor), y1.a_2.b(5))
                }
                val colorFilterWrapper2 = x_2(tintFilter2)
                ImageKt.a(
                    groupIcon, null, SizeKt.m(modifier, baseSize), null, null, 0.0f, colorFilterWrapper2, composer,
                    440, 56
                )
                h0_2.a(SizeKt.q(modifier, gap), composer, 6)
                TextKt.b(
                    subtitle,
                    null,
                    0L,
                    q_2.b(12),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3072,
                    0,
                    131062
                )
                LayoutGroups.endRow(composer)
            }
            composer.N()

            // Date row
            val dateRowModifier = SizeKt.g(modifier, 1.0f)
            composer.g(693286680)
            val dateRowPolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer)
            composer.g(-1323940314)
            val dateRowDensity = composer.u(localDensity) as e_2
            val dateRowLayoutDirection = composer.u(localLayoutDirection) as LayoutDirection
            val dateRowViewConfiguration = composer.u(localViewConfiguration) as t1_2
            val dateRowContent = LayoutKt.a(dateRowModifier)
            if (composer.y() !is d_2<*>) {
                i1.e_2.b()
            }
            composer.v()
            if (composer.o()) {
                composer.A(nodeFactory)
            } else {
                composer.I()
            }
            val dateRowUpdater = c_2.b(
                composer, composer, "composer", composer, dateRowPolicy, setMeasurePolicy, composer, dateRowDensity,
                setDensity, composer, dateRowLayoutDirection, setLayoutDirection, composer, dateRowViewConfiguration,
                setViewConfiguration, composer, "composer", composer
            )
            (dateRowContent as ComposableLambdaImpl).invoke(dateRowUpdater, composer, 0)
            composer.g(2058660585)
            val dateLabelText = (composer.u(AndroidCompositionLocals_androidKt.b) as Context)
                .getString(R.string.search_date)
            TextKt.b(
                dateLabelText,
                null,
                0L,
                q_2.b(10),
                null,
                labelWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199680,
                0,
                131030
            )
            val smallGap = 4f
            h0_2.a(SizeKt.q(modifier, smallGap), composer, 6)
            val displayTime = detail.formatCreatedAt()
            TextKt.b(
                g_2.c(displayTime.component1(), " ", displayTime.component2()),
                null,
                0L,
                q_2.b(10),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3072,
                0,
                131062
            )
            LayoutGroups.endRow(composer)

            // Duration row, only once the call has ended
            val endedAt = detail.call.endedAt
            composer.g(878790527)
            if (endedAt != null) {
                val durationRowModifier = SizeKt.g(modifier, 1.0f)
                composer.g(693286680)
                val durationRowPolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer)
                composer.g(-1323940314)
                val durationRowDensity = composer.u(localDensity) as e_2
                val durationRowLayoutDirection = composer.u(localLayoutDirection) as LayoutDirection
                val durationRowViewConfiguration = composer.u(localViewConfiguration) as t1_2
                val durationRowContent = LayoutKt.a(durationRowModifier)
                if (composer.y() !is d_2<*>) {
                    i1.e_2.b()
                }
                composer.v()
                if (composer.o()) {
                    composer.A(nodeFactory)
                } else {
                    composer.I()
                }
                val durationRowUpdater = c_2.b(
                    composer, composer, "composer", composer, durationRowPolicy, setMeasurePolicy, composer,
                    durationRowDensity, setDensity, composer, durationRowLayoutDirection, setLayoutDirection, composer,
                    durationRowViewConfiguration, setViewConfiguration, composer, "composer", composer
                )
                (durationRowContent as ComposableLambdaImpl).invoke(durationRowUpdater, composer, 0)
                composer.g(2058660585)
                TextKt.b(
                    j_2.b(p2.e_2.a(R.string.join_call_duration, composer), ":"),
                    null,
                    0L,
                    q_2.b(10),
                    null,
                    labelWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    199680,
                    0,
                    131030
                )
                val startedAt = detail.call.startedAt
                var startDateTime: Date? = null
                // Timestamps that cannot be parsed leave the duration out
                try {
                    startDateTime = DesugarDate.from(Instant.parse(startedAt))
                } catch (e: Exception) {
                }
                if (startDateTime != null) {
                    val start = startDateTime.time
                    try {
                        endDate = DesugarDate.from(Instant.parse(endedAt))
                    } catch (e: Exception) {
                    }
                    if (endDate != null) {
                        val duration = DurationFormatter.formatDuration((endDate.time - start).toInt() / 1000)
                        h0_2.a(SizeKt.q(modifier, smallGap), composer, 6)
                        TextKt.b(
                            duration,
                            null,
                            0L,
                            q_2.b(10),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            3072,
                            0,
                            131062
                        )
                    }
                }
                LayoutGroups.endRow(composer)
            }
            composer.N()
            ColumnGroups.endColumn(composer)
        }
    }
}
