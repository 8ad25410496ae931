package app.player

internal object FlowCollectTask {
    suspend fun collectFlowState(owner: PlaybackViewModel) {
        // Collection suspends for as long as the flow keeps emitting.
        val repository = owner.graph.deviceRepository
        repository.localStateFlow.a(PlaybackStateCollector(owner, 0))
    }
}
