/*
 * Lists the user's subscriptions with a cancel button on each row. A LaunchedEffect fills the
 * subscriptions state once; writing that state recomposes the Column. Tapping cancel stores the
 * row's item in pendingCancel, and a non-null pendingCancel is what makes the dialog appear.
 * Confirming clears it and runs the cancel in a coroutine of this composition's scope.
 */
package com.ralbenex.accountservices.ui.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralbenex.accountservices.ui.R
import kotlinx.coroutines.launch
import purchase.SubscriptionManager

/**
 * 订阅管理条目: the user's active subscriptions of every channel (SubscriptionManager), each with
 * a button to cancel its automatic renewal. The cancel is confirmed first in a dialog built from
 * SubscriptionManageComposables' texts; once the server accepts it the list is queried again.
 */
@Composable
fun SubscriptionManageItem() {
    // This scope is bound to the composition, so a cancel in flight is cancelled if the item
    // leaves the screen.
    val scope = rememberCoroutineScope()
    // null until the first query has answered
    var subscriptions by remember { mutableStateOf<List<SubscriptionManager.SubscriptionItem>?>(null) }
    // Non-null shows the dialog; dismiss, the cancel button and the confirm button each set it
    // back to null.
    var pendingCancel by remember { mutableStateOf<SubscriptionManager.SubscriptionItem?>(null) }

    // Keyed on Unit, so the query runs once when the item enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        subscriptions = SubscriptionManager.queryAllSubscriptions()
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        val list = subscriptions
        // There are three cases: null shows nothing, an empty list shows the empty text, and a
        // non-empty list shows one row per item.
        if (list != null && list.isEmpty()) {
            Text(
                text = stringResource(R.string.bgas_sub_manage_empty),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
        list?.forEach { item ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // The product id stands in when there is no product name, e.g. a null name, id p1
                // and display name Monthly give "p1 · Monthly".
                Text(
                    text = "${item.productName ?: item.productId} · ${item.displayName}",
                    modifier = Modifier.weight(1f)
                )
                // Only marks the item; nothing is cancelled until the dialog is confirmed.
                TextButton(onClick = { pendingCancel = item }) {
                    Text(text = stringResource(R.string.bgas_sub_manage_cancel))
                }
            }
        }
    }

    // The item is captured here, so the coroutine still has it after pendingCancel is cleared.
    pendingCancel?.let { item ->
        AlertDialog(
            onDismissRequest = { pendingCancel = null },
            title = SubscriptionManageComposables.tipsLambda,
            text = SubscriptionManageComposables.cancelSubConfirmLambda,
            confirmButton = {
                TextButton(
                    onClick = {
                        pendingCancel = null
                        scope.launch {
                            // A new query replaces the list on success; on failure the list stays
                            // as it was.
                            if (SubscriptionManager.cancelSubscription(item).isSuccess) {
                                subscriptions = SubscriptionManager.queryAllSubscriptions()
                            }
                        }
                    },
                    content = SubscriptionManageComposables.confirmButtonLambda
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { pendingCancel = null },
                    content = SubscriptionManageComposables.cancelButtonLambda
                )
            }
        )
    }
}
