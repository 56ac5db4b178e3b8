/*
 * Wraps the subscription-management UI pieces in composable lambdas held as object fields: a list
 * item, confirm and cancel button labels, a bold tips title and a cancel-confirmation message.
 * Each slot therefore receives one fixed lambda instance instead of a new one per call site. Every
 * lambda only forwards to a private composable that reads its text from string resources.
 */
package com.ralbenex.accountservices.ui.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.ralbenex.accountservices.ui.R

/**
 * 功能: 订阅管理相关的 Composables
 */
object SubscriptionManageComposables {

    /**
     * The receiver types match the slots they fill: LazyItemScope for a lazy list item, RowScope
     * for button content, and no receiver for plain text slots.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = { manageItem() }
    val confirmButtonLambda: @Composable RowScope.() -> Unit = { confirmButtonText() }
    val cancelButtonLambda: @Composable RowScope.() -> Unit = { cancelButtonText() }
    val tipsLambda: @Composable () -> Unit = { tipsText() }
    val cancelSubConfirmLambda: @Composable () -> Unit = { cancelSubConfirmText() }

    @Composable
    private fun tipsText() {
        Text(
            text = stringResource(R.string.bgas_tips),
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    private fun cancelSubConfirmText() {
        Text(text = stringResource(R.string.bgas_cancel_sub_confirm))
    }

    @Composable
    private fun manageItem() {
        SubscriptionManageItem()
    }

    @Composable
    private fun RowScope.cancelButtonText() {
        Text(
            text = stringResource(R.string.bgas_cancel),
            color = Color.Gray
        )
    }

    @Composable
    private fun RowScope.confirmButtonText() {
        Text(
            text = stringResource(R.string.bgas_confirm),
            color = Color(0xFFFF4444)
        )
    }

}
