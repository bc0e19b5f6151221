/*
 * Declares the client-only entrypoint; its initializer runs at client startup and sets nothing up.
 */
package aaron.specciv.client

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

/**
 * Client entrypoint. Currently does nothing.
 */
@Environment(EnvType.CLIENT)
object SpecCivClient : ClientModInitializer {
    override fun onInitializeClient() {
    }
}
