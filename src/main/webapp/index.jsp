<%@ taglib uri="/WEB-INF/cj-ajax.tld" prefix="cj" %>
<html>
<head><script src="cj-ajax.js"></script></head>
<body>
<button<cj:ajaxAlert url="hello.txt" prefix="onclick"/>>Hello</button>
<button<cj:ajaxAlert url="missing.txt" prefix="onclick" error="alert"/>>Missing</button>
</body>
</html>
