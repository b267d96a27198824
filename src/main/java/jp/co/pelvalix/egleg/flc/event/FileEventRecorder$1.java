package jp.co.pelvalix.egleg.flc.event;

/* package */ class FileEventRecorder$1 {
}
