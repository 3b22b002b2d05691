package com.base.core.kvo.model

import java.io.Serializable

/** Base of the app's data objects: they travel in intents, so they are serializable. */
open class BaseModel : Serializable
