package app.connection

// The Play Core service-holder branches of ServiceConnectionImpl (any caseIndex above 3, which the
// app never uses); kept out of the build.

import vb.ConnectTask
import vb.DisconnectTask
import vb.ServiceHolder

                else -> {
                    val serviceHolder = target as ServiceHolder
                    serviceHolder.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name)
                    // The binder goes to the holder's handler instead of being used here, so the
                    // connect work runs on that handler's thread.
                    serviceHolder.handler.post(ConnectTask(this, binder))
                }

                            val serviceHolder = target as ServiceHolder
                            serviceHolder.logger.log(
                                "ServiceConnectionImpl.onServiceDisconnected(%s)",
                                name
                            )
                            // This connection is passed along, matching the connect path.
                            serviceHolder.handler.post(DisconnectTask(1, this))
