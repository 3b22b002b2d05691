package core.note.app.agreement.event

/** Posted on the EventBus when the user agrees to the user agreement and privacy policy. */
class AgreedEvent
