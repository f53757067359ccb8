/* Fits the FAQ article's iframes (embedded videos) to the page width, keeping their aspect ratio. */
function correctIframe() {
    var style = window.getComputedStyle(document.body);
    var width = document.body.clientWidth - parseFloat(style.paddingLeft) - parseFloat(style.paddingRight);
    var frames = document.getElementsByTagName('iframe');
    for (var i = 0; i < frames.length; i++) {
        var frame = frames[i];
        var w = parseInt(frame.getAttribute('width'), 10) || frame.offsetWidth;
        var h = parseInt(frame.getAttribute('height'), 10) || frame.offsetHeight;
        frame.style.width = width + 'px';
        if (w > 0 && h > 0) {
            frame.style.height = Math.round(width * h / w) + 'px';
        }
    }
}
